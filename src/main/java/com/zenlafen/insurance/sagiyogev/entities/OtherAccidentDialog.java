/*
 * Collects a short report for an accident other than a car one and emails it as HTML, with an
 * optional picture attached. Tapping the picture opens the image chooser, which hands its Uri to
 * onSetUri. The hosting fragment then passes the camera or gallery result to setCurrentImage, or
 * calls setImageFromCurrentUri if the path can't be resolved. The chosen file path is kept so that
 * send can attach it.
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

public class OtherAccidentDialog extends ZenlafenDialog implements ZenlafenImageDialogBuilder.OnUriSetListener
{
	private ImageView doa_img;
	/**
	 * Set by the image chooser through onSetUri and read by setImageFromCurrentUri.
	 */
	private Uri uri;
	/**
	 * Stays null until a picture is set, and while it is null the email goes without an
	 * attachment.
	 */
	private String imagePath;

	public OtherAccidentDialog(final Fragment fragment)
	{
		super(fragment.getActivity(), R.layout.dialog_other_accident);

		doa_img = (ImageView) findViewById(R.id.doa_img);

		doa_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				new ZenlafenImageDialogBuilder(fragment.getActivity(), OtherAccidentDialog.this).create().show();
			}
		});

		findViewById(R.id.af_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				EmailHandler eh = new EmailHandler(OtherAccidentDialog.this.getContext());
				eh.setFrom("report@insurance-app.example");
				eh.setHtml(OtherAccidentDialog.this.getHtml());
				if (imagePath != null)
					eh.addAttachments(imagePath);
				// The subject string takes the app name as its format argument.
				eh.setSubject(getString(R.string.email_title_accident, getString(R.string.app_name)));
				eh.setTo(getString(R.string.email_to_accident));
				eh.sendEmail();
				OtherAccidentDialog.this.dismiss();
			}
		});

		findViewById(R.id.af_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				OtherAccidentDialog.this.dismiss();
			}
		});
	}

	/**
	 * Builds one section holding a single table, whose indices 0 to 4 fix the row order: name,
	 * phone, email, branch, notes.
	 */
	private String getHtml()
	{
		Section section = new Section(getString(R.string.other_accident));
		Table table = new Table();

		table.addRow(0, new Row(getString(R.string.full_name), getValue(R.id.doa_edt_full_name)));
		table.addRow(1, new Row(getString(R.string.phone), getValue(R.id.doa_edt_phone)));
		table.addRow(2, new Row(getString(R.string.email), getValue(R.id.doa_edt_email)));
		table.addRow(3, new Row(getString(R.string.branch), getSelectedBranch()));
		table.addRow(4, new Row(getString(R.string.notes), getValue(R.id.doa_edt_notes)));

		section.addTable(getString(R.string.price_quote), table);

		return section.toString();
	}

	private String getValue(int resid)
	{
		EditText edt = (EditText) findViewById(resid);
		return edt.getText().toString();
	}

	private String getSelectedBranch()
	{
		Spinner spn = (Spinner) findViewById(R.id.doa_spn_branch);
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
		// The decode runs in two passes. The first reads only the image size, which picks a sample
		// size for roughly 100 by 100 pixels, so the full-size image is never loaded. The second
		// decodes the reduced bitmap, which is then cropped to its centre and rounded.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		opts.inSampleSize = GraphicUtilities.calculateInSampleSize(opts, 100, 100);
		opts.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(path, opts);
		bm = GraphicUtilities.roundBitmap(GraphicUtilities.cropCenter(bm));

		doa_img.setImageBitmap(bm);
	}

	/**
	 * Precondition: onSetUri must already have run, because the stored Uri's path is used as the
	 * file path.
	 */
	public void setImageFromCurrentUri()
	{
		setCurrentImage(uri.getPath());
	}
}
