/*
 * Shows one control that swaps ServiceProvidersFragment into the parent fragment's child container
 * R.id.frame. The transaction is added to the back stack, so Back returns to this screen.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.extensions.ZenlafenFragment;

/**
 * ServiceFragment shows a button that opens the service providers list.
 *
 */
public class ServiceFragment extends ZenlafenFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_service, container, false);
		
		v.findViewById(R.id.sf_txt_providers).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openFragment(new ServiceProvidersFragment());
				
			}
		});
		
		return v;
	}
	
	/**
	 * Needs a parent fragment whose layout holds R.id.frame, because the child fragment manager is
	 * taken from that parent.
	 */
	private void openFragment(ZenlafenFragment fr) {	
        getParentFragment().getChildFragmentManager().beginTransaction().replace(R.id.frame, fr).addToBackStack("").commit();
    }	
}
