package com.zenlafen.utilities.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenlafen.insurance.sagiyogev.R;

import java.io.File;

/**
 * Offers the camera or the gallery for a picture. The result comes to the activity's
 * onActivityResult with REQUEST_CAMERA or REQUEST_GALLERY.
 */
public class ZenlafenImageDialogBuilder extends AlertDialog.Builder
{

	public static final int REQUEST_CAMERA = 16314;
	public static final int REQUEST_GALLERY = 16315;

	/**
	 * Told the file Uri that the camera will write to, before the camera starts.
	 */
	public interface OnUriSetListener
	{
		public void onSetUri(Uri uri);
	}

	public ZenlafenImageDialogBuilder(final Activity activity, final OnUriSetListener listener)
	{
		super(activity);
		setItems(new String[] { activity.getString(R.string.camera), activity.getString(R.string.gallery) }, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (which == 0)
				{
					File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
					Uri uri = Uri.fromFile(file);
					listener.onSetUri(uri);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					activity.startActivityForResult(intent, REQUEST_CAMERA);
				}
				else
				{
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					activity.startActivityForResult(intent, REQUEST_GALLERY);
				}
			}
		});
	}
}
