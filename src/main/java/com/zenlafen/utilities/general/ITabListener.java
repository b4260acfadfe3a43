package com.zenlafen.utilities.general;

import android.view.View;

/**
 * It is used to listen to tab selection events.
 */
public interface ITabListener {
	/**
	 * Called when the tab at position in tabsContainer loses selection.
	 */
	void onTabUnselected(View tabsContainer, int position);
	void onTabSelected(View tabsContainer, int position);
	void onTabReselected(View tabsContainer, int position);
}
