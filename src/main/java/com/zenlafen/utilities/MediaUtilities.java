package com.zenlafen.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked image.
 */
public class MediaUtilities
{

	/**
	 * A content Uri gives the path in its media DATA column; a Uri that no provider answers, such
	 * as a file Uri, gives its own path.
	 */
	public static String getRealPathFromURI(Context context, Uri uri)
	{
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null)
			return uri.getPath();
		try
		{
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column);
		} finally
		{
			cursor.close();
		}
	}
}
