/*
 * A standalone request form. The user enters a name, phone and email, picks a request type and may
 * add one photo. Tapping the photo opens an image picker, which hands back a Uri through onSetUri.
 * setImageFromCurrentUri or setCurrentImage then shows the picked file and records its path for
 * attaching. Send builds an HTML section from the fields, mails it with the photo if there is one,
 * and closes the dialog. Close dismisses without sending.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.insurance.sagiyogev.html.Row;
import com.zenlafen.insurance.sagiyogev.html.Section;
import com.zenlafen.insurance.sagiyogev.html.Table;
import com.zenlafen.utilities.GraphicUtilities;
import com.zenlafen.utilities.extensions.ZenlafenDialog;
import com.zenlafen.utilities.extensions.ZenlafenImageDialogBuilder;

public class GeneralFormDialog extends ZenlafenDialog implements ZenlafenImageDialogBuilder.OnUriSetListener
{

	private ImageView dgf_img;
	/**
	 * Set only by setCurrentImage. Null means no photo will be attached.
	 */
	private String imagePath;
	/**
	 * Holds the picker's result until setImageFromCurrentUri reads it.
	 */
	private Uri uri;

	public GeneralFormDialog(final Fragment fragment)
	{
		super(fragment.getActivity(), R.layout.dialog_general_form);

		dgf_img = (ImageView)findViewById(R.id.dgf_img);

		dgf_img.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new ZenlafenImageDialogBuilder(fragment.getActivity(), GeneralFormDialog.this).create().show();
			}

		});

		findViewById(R.id.af_send).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				EmailHandler eh = new EmailHandler(getContext());
				eh.setFrom("report.sender@mail.example");
				eh.setHtml(getHtml());
				// Without a picked photo, the mail goes out with no attachment.
				if (imagePath != null)
					eh.addAttachments(imagePath);
				eh.setSubject(getString(R.string.email_title_request, getString(R.string.app_name)));
				eh.setTo(getString(R.string.email_to_forms));
				eh.sendEmail();
				dismiss();
			}
		});

		findViewById(R.id.af_close).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	private String getHtml()
	{
		Section section = new Section(getString(R.string.other_accident));

		Table table = new Table();
		// The rows are keyed 0 to 3 in the order the form lists its fields.
		table.addRow(0, new Row(getString(R.string.full_name), getValue(R.id.dgf_edt_full_name)));
		table.addRow(1, new Row(getString(R.string.phone), getValue(R.id.dgf_edt_phone)));
		table.addRow(2, new Row(getString(R.string.email), getValue(R.id.dgf_edt_email)));
		table.addRow(3, new Row(getString(R.string.request), getSelectedRequest()));

		section.addTable(getString(R.string.price_quote), table);

		return section.toString();
	}

	private String getValue(int resid)
	{
		EditText edt = (EditText)findViewById(resid);
		return edt.getText().toString();
	}

	private String getSelectedRequest()
	{
		Spinner spn = (Spinner)findViewById(R.id.dgf_spn_request);
		// Uses the text of the spinner's selected item, meaning the chosen request type label.
		return spn.getSelectedItem().toString();
	}

	@Override
	public void onSetUri(Uri uri)
	{
		this.uri = uri;
	}

	public void setCurrentImage(String path)
	{
		imagePath = path;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the image's size, so a downscale factor can be chosen before
		// any pixels are decoded.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		// The helper picks a sample size aimed at a 100 by 100 thumbnail, which keeps a large
		// photo from being decoded at full size.
		opts.inSampleSize = GraphicUtilities.calculateInSampleSize(opts, 100, 100);
		opts.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(path, opts);

		// The thumbnail goes through cropCenter and then roundBitmap before it is displayed.
		bm = GraphicUtilities.roundBitmap(GraphicUtilities.cropCenter(bm));

		dgf_img.setImageBitmap(bm);
	}

	public void setImageFromCurrentUri()
	{
		// uri stays null until onSetUri has run, so the picker must report first.
		setCurrentImage(uri.getPath());
	}

}
