package com.zenlafen.utilities.extensions;

import android.support.v4.app.Fragment;

/**
 * A fragment that carries the icon and title of its tab; 0 means none was set.
 */
public class ZenlafenFragment extends Fragment
{

	private int iconId;
	private int titleId;

	public void setIconTitle(int iconId, int titleId)
	{
		this.iconId = iconId;
		this.titleId = titleId;
	}

	public int getIconId()
	{
		return iconId;
	}

	public int getTitleId()
	{
		return titleId;
	}
}
