/*
 * Lets the user fill up to five photo slots and keeps the set of chosen file paths for later
 * sending. Tapping a slot, or its caption, makes that slot current and opens an image picker. The
 * picker's Uri arrives in onSetUri, and setImageFromCurrentUri then loads the file into the
 * current slot. populate returns null, so callers read the paths through getImages.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.GraphicUtilities;
import com.zenlafen.utilities.extensions.ZenlafenImageDialogBuilder;

import java.util.HashSet;

public class ImageDialog extends InsuranceDialog implements View.OnClickListener, ZenlafenImageDialogBuilder.OnUriSetListener
{

	/**
	 * The slot tapped last. setCurrentImage writes into it, so a slot must be tapped before any
	 * image is set.
	 */
	private ImageView current;
	private Uri uri;
	/**
	 * Replacing a slot's photo removes its old path, which the slot keeps as its tag. The set stops
	 * the same file from being added twice.
	 */
	private HashSet<String> images = new HashSet<String>();
	private Fragment fragment;

	public ImageDialog(Fragment fragment, OnDoneListener listener)
	{
		super(fragment.getActivity(), R.layout.dialog_pictures, listener);
		this.fragment = fragment;

		init();
	}

	private void init()
	{
		findViewById(R.id.dpi_img1).setOnClickListener(this);
		findViewById(R.id.dpi_img2).setOnClickListener(this);
		findViewById(R.id.dpi_img3).setOnClickListener(this);
		findViewById(R.id.dpi_img4).setOnClickListener(this);
		findViewById(R.id.dpi_img5).setOnClickListener(this);

		findViewById(R.id.dpi_txt1).setOnClickListener(this);
		findViewById(R.id.dpi_txt2).setOnClickListener(this);
		findViewById(R.id.dpi_txt3).setOnClickListener(this);
		findViewById(R.id.dpi_txt4).setOnClickListener(this);
		findViewById(R.id.dpi_txt5).setOnClickListener(this);
	}

	public void setCurrentImage(String path)
	{
		// On a slot's first photo the tag is null and remove does nothing. On a replacement the
		// old path leaves the set. For example, if slot 1 holds a.jpg and b.jpg is picked for it,
		// only b.jpg remains.
		images.remove(current.getTag());
		current.setTag(path);
		images.add(path);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first decode reads only the size, so the sample size for the 100 by 100 thumbnail
		// can be chosen first.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		opts.inSampleSize = GraphicUtilities.calculateInSampleSize(opts, 100, 100);
		opts.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(path, opts);

		bm = GraphicUtilities.roundBitmap(GraphicUtilities.cropCenter(bm));

		current.setImageBitmap(bm);
	}

	public void setImageFromCurrentUri()
	{
		setCurrentImage(uri.getPath());
	}

	@Override
	protected Object populate()
	{
		// There is no data for the done listener, which receives null here.
		return null;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// Any of the five image ids makes that view the current slot. Caption taps forward to the
		// matching image's click, so both take the same path.
		if (id == R.id.dpi_img1 || id == R.id.dpi_img2 || id == R.id.dpi_img3 || id == R.id.dpi_img4 || id == R.id.dpi_img5)
		{
			current = (ImageView)v;
			new ZenlafenImageDialogBuilder(fragment.getActivity(), this).create().show();
		}
		else if (id == R.id.dpi_txt1)
			findViewById(R.id.dpi_img1).performClick();
		else if (id == R.id.dpi_txt2)
			findViewById(R.id.dpi_img2).performClick();
		else if (id == R.id.dpi_txt3)
			findViewById(R.id.dpi_img3).performClick();
		else if (id == R.id.dpi_txt4)
			findViewById(R.id.dpi_img4).performClick();
		else if (id == R.id.dpi_txt5)
			findViewById(R.id.dpi_img5).performClick();
	}

	@Override
	public void onSetUri(Uri uri)
	{
		this.uri = uri;
	}

	public HashSet<String> getImages()
	{
		// Returns the live set itself, so later picks change what the caller holds.
		return images;
	}
}
