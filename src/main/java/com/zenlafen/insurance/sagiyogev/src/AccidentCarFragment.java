/*
 * The car-accident report screen. Five entries open dialogs for personal details, accident
 * details, third parties, witnesses and pictures, and a preview button shows the form so far. Each
 * dialog reports through done, which turns the result into a Section and stores it in the shared
 * Form keyed by title, so confirming a dialog again replaces its earlier part. The preview passes
 * the Form's HTML and the picture dialog's images to DialogPreview. Camera and gallery results
 * reach onActivityResult, forwarded by the accident menu fragment.
 */
package com.zenlafen.insurance.sagiyogev.src;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.entities.DetailsDialog;
import com.zenlafen.insurance.sagiyogev.entities.DialogPreview;
import com.zenlafen.insurance.sagiyogev.entities.ImageDialog;
import com.zenlafen.insurance.sagiyogev.entities.InsuranceDialog;
import com.zenlafen.insurance.sagiyogev.entities.ListDialog;
import com.zenlafen.insurance.sagiyogev.html.Form;
import com.zenlafen.insurance.sagiyogev.html.Section;
import com.zenlafen.insurance.sagiyogev.html.Table;
import com.zenlafen.utilities.MediaUtilities;
import com.zenlafen.utilities.extensions.ZenlafenFragment;
import com.zenlafen.utilities.extensions.ZenlafenImageDialogBuilder;

public class AccidentCarFragment extends ZenlafenFragment implements InsuranceDialog.OnDoneListener
{
	/**
	 * Shared by done and the preview button, and its heading comes from getTitleId.
	 */
	private Form mForm;
	private DetailsDialog mDialogPersonal;
	private DetailsDialog mDialogAccident;
	private ListDialog mDialogThirdParty;
	private ListDialog mDialogWitnesses;
	private ImageDialog mImageDialog;

	public AccidentCarFragment()
	{
		setIconTitle(R.drawable.tab_form, R.string.accident_form);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The dialogs are built once here, not in onCreateView, so their entered data outlives a
		// recreated view. Opening the reused instance again calls onCreate again, and the dialogs
		// built the first time stay.
		if (mForm != null)
			return;
		mForm = new Form(getString(getTitleId()));
		mDialogPersonal = new DetailsDialog(getActivity(), R.layout.dialog_personal_details, this);
		mDialogAccident = new DetailsDialog(getActivity(), R.layout.dialog_accident_details, this);
		// Both list dialogs share the same list layout and differ only by child layout, which also
		// picks their section title.
		mDialogThirdParty = new ListDialog(getActivity(), R.string.third_party, R.layout.dialog_list, R.layout.dialog_third_party_details, this);
		mDialogWitnesses = new ListDialog(getActivity(), R.string.witnesses, R.layout.dialog_list, R.layout.dialog_witness_details, this);
		mImageDialog = new ImageDialog(this, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_accident_form, container, false);

		view.findViewById(R.id.af_txt_personal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialogPersonal.show();
			}
		});
		view.findViewById(R.id.af_txt_accident).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialogAccident.show();
			}
		});
		view.findViewById(R.id.af_txt_third).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialogThirdParty.show();
			}
		});
		view.findViewById(R.id.af_txt_wit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialogWitnesses.show();
			}
		});
		view.findViewById(R.id.af_txt_imgs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mImageDialog.show();
			}
		});
		view.findViewById(R.id.af_btn_preview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The preview holds only the sections confirmed so far, because dialogs not yet
				// done have added nothing to the form.
				new DialogPreview(getActivity(), mForm.toString(), mImageDialog.getImages());
			}
		});

		return view;
	}

	@Override
	public void done(int layoutResID, Object object)
	{
		Section section;

		// The personal and accident dialogs hand back a bare Table, so it is wrapped in a titled
		// section here. Any other layout id must carry a Section, or the cast throws
		// ClassCastException. A null Table yields a section with no tables.
		if (layoutResID == R.layout.dialog_personal_details)
			section = new Section(getString(R.string.personal_details), (Table) object);
		else if (layoutResID == R.layout.dialog_accident_details)
			section = new Section(getString(R.string.accident_details), (Table) object);
		else
			section = (Section) object;

		mForm.addSection(section);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only the shown picture dialog takes the camera and gallery results.
		if (mImageDialog.isShowing() && resultCode == Activity.RESULT_OK && (requestCode == ZenlafenImageDialogBuilder.REQUEST_CAMERA || requestCode == ZenlafenImageDialogBuilder.REQUEST_GALLERY)) {
			try {
				// If resolving the content Uri to a file path fails in any way, this falls back to
				// the Uri the image chooser stored.
				String path = MediaUtilities.getRealPathFromURI(getActivity(), data.getData());
				mImageDialog.setCurrentImage(path);
			} catch (Exception e) {
				e.printStackTrace();
				mImageDialog.setImageFromCurrentUri();
			}
		}
	}
}
