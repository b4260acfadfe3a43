/*
 * Builds the home tab out of five image controls. Four of them hand off to an outside action
 * through IntentUtilities: opening the website, dialing the phone number, showing a fixed map
 * location, or listing branches to pick one to map. The fifth shows a form dialog. The form dialog
 * is the only shared state: its field is set when the form control is tapped, and onActivityResult
 * later passes it the path of an image taken with the camera or picked from the gallery. The image
 * only reaches the dialog if the dialog is still showing when the result returns.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.entities.GeneralFormDialog;
import com.zenlafen.utilities.IntentUtilities;
import com.zenlafen.utilities.MediaUtilities;
import com.zenlafen.utilities.extensions.ZenlafenFragment;
import com.zenlafen.utilities.extensions.ZenlafenImageDialogBuilder;

/**
 * HomeFragment will show the first page for the application user
 *
 */
public class HomeFragment extends ZenlafenFragment
{
	/**
	 * Created when the form control is tapped; while it is null or closed onActivityResult ignores
	 * every result.
	 */
	private GeneralFormDialog mGeneralFormDialog;
    public HomeFragment()
    {
        // The tab icon and title are set in the constructor, before any view is inflated.
        setIconTitle(R.drawable.tab_home, R.string.home);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        
        v.findViewById(R.id.home_img_mail).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = HomeFragment.this.getResources().getString(R.string.website);
				Context c = HomeFragment.this.getActivity();
				IntentUtilities.openWebsite(c, url);
			}
		});
        v.findViewById(R.id.home_img_phone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = HomeFragment.this.getResources().getString(R.string.phone_number);
				// The dialer opens only when the device reports telephony; on other devices the
				// tap does nothing.
				Context c = HomeFragment.this.getActivity().getApplicationContext();
				PackageManager pm = c.getPackageManager();
				if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) 
				{
					IntentUtilities.openDialer(c, phone);
				} 
			}
		});
        v.findViewById(R.id.home_img_waze).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the address as a resource id, with 16 and true; the branch picker passes
				// a plain string with 14 and false instead.
				IntentUtilities.openMapByAddress(HomeFragment.this.getActivity(), R.string.address_gps,16,true);
			}

		});
        v.findViewById(R.id.home_img_form).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap makes a new dialog and overwrites the field, so onActivityResult only
				// ever feeds the most recent one.
				mGeneralFormDialog = new GeneralFormDialog(HomeFragment.this);
				mGeneralFormDialog.show();
			}
		});
        v.findViewById(R.id.home_img_branches).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog();
			}
		});
        return v;
    }
    
    /**
     * The dialog index picked in items is used unchanged as an index into addresses, so both
     * arrays must keep the same order and length; choosing the third name (item 2) opens
     * addresses[2].
     */
    private void showAlertDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        final String[] items = getResources().getStringArray(R.array.branches);
        final String[] addresses = getResources().getStringArray(R.array.branches_addresses);

        builder.setTitle("\u05d1\u05d7\u05e8 \u05e1\u05e0\u05d9\u05e3 \u05dc\u05e0\u05d9\u05d5\u05d5\u05d8");

        builder.setItems(items, new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int item)
            {
            	String address = addresses[item];
			
				IntentUtilities.openMapByAddress(HomeFragment.this.getActivity(),address,14, false );
            }
            
        });

        builder.show();
    }
   
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results are passed on only when the dialog is showing, the result is OK and the request
        // came from the camera or the gallery. If resolving the path throws, including when data
        // is null, the dialog falls back to its current URI.
        super.onActivityResult(requestCode, resultCode, data);
        if (mGeneralFormDialog!=null && mGeneralFormDialog.isShowing())
        {
	        if (resultCode == Activity.RESULT_OK )
	        {          
	            if (requestCode == ZenlafenImageDialogBuilder.REQUEST_CAMERA ||
	            		requestCode == ZenlafenImageDialogBuilder.REQUEST_GALLERY) 
	            {
					try {
						String path = MediaUtilities.getRealPathFromURI(getActivity(), data.getData());
						mGeneralFormDialog.setCurrentImage(path);
					} catch (Exception e) {
						e.printStackTrace();
						mGeneralFormDialog.setImageFromCurrentUri();
					}	                
	            }
	        } 
        }
    }
    

}
