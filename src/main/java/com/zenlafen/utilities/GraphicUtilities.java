package com.zenlafen.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Thumbnail helpers: a sample size for decoding, a centred square crop and a round mask.
 */
public class GraphicUtilities
{

	/**
	 * The largest power of two that keeps both sides of the decoded image at least as large as
	 * requested, read from options filled by a bounds-only decode.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth)
			inSampleSize *= 2;
		return inSampleSize;
	}

	/**
	 * The largest centred square of the bitmap.
	 */
	public static Bitmap cropCenter(Bitmap bitmap)
	{
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}

	/**
	 * The bitmap inside the largest centred circle; the corners are transparent.
	 */
	public static Bitmap roundBitmap(Bitmap bitmap)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
		new Canvas(output).drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, paint);
		return output;
	}
}
