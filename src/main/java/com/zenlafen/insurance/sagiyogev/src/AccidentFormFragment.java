/*
 * A menu for choosing the kind of accident report. The car entry swaps AccidentCarFragment into
 * the parent's frame on the back stack, reusing one instance so its entered data survives leaving
 * and returning. The other entry opens a fresh OtherAccidentDialog each time. Activity results
 * arrive here and are passed on to whichever of the two is active.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.entities.OtherAccidentDialog;
import com.zenlafen.utilities.MediaUtilities;
import com.zenlafen.utilities.extensions.ZenlafenFragment;
import com.zenlafen.utilities.extensions.ZenlafenImageDialogBuilder;

public class AccidentFormFragment extends ZenlafenFragment
{
	private AccidentCarFragment accidentCarFragment;
	private OtherAccidentDialog mOtherAccidentDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_accident, container, false);

		view.findViewById(R.id.cf_txt_car).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (accidentCarFragment == null)
					accidentCarFragment = new AccidentCarFragment();

				// Precondition: this fragment is nested in a parent fragment whose layout has the
				// frame container. The back-stack entry lets Back return to this menu.
				FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
				ft.replace(R.id.frame, accidentCarFragment).addToBackStack("").commit();
			}
		});
		view.findViewById(R.id.cf_txt_other).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// A new dialog is built on every tap, so earlier entries are not kept. The field
				// exists so that onActivityResult can reach the dialog.
				mOtherAccidentDialog = new OtherAccidentDialog(AccidentFormFragment.this);
				mOtherAccidentDialog.show();
			}
		});

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the car fragment while it is shown, and it checks its picture
		// dialog and the request codes itself.
		if (accidentCarFragment != null && accidentCarFragment.isAdded())
			accidentCarFragment.onActivityResult(requestCode, resultCode, data);
		// Camera and gallery results go to the other-accident dialog only while it is shown.
		if (mOtherAccidentDialog != null && mOtherAccidentDialog.isShowing() && resultCode == Activity.RESULT_OK && (requestCode == ZenlafenImageDialogBuilder.REQUEST_CAMERA || requestCode == ZenlafenImageDialogBuilder.REQUEST_GALLERY)) {
			try {
				// If resolving the path fails, the dialog falls back to the Uri its image chooser
				// stored.
				String path = MediaUtilities.getRealPathFromURI(getActivity(), data.getData());
				mOtherAccidentDialog.setCurrentImage(path);
			} catch (Exception e) {
				e.printStackTrace();
				mOtherAccidentDialog.setImageFromCurrentUri();
			}
		}
	}

}
