package com.zenlafen.utilities.extensions;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose content is the given layout, so its views can be looked up from the constructor
 * on.
 */
public class ZenlafenDialog extends Dialog
{

	public ZenlafenDialog(Context context, int layoutResId)
	{
		super(context);
		setContentView(layoutResId);
	}

	public String getString(int resId, Object... formatArgs)
	{
		return getContext().getString(resId, formatArgs);
	}
}
