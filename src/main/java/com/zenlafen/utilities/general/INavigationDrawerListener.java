package com.zenlafen.utilities.general;

import android.view.View;

/**
 * This is an interface that allows the application to listen to the navigation drawer states [opened/closed].
 */
public interface INavigationDrawerListener {
	/**
	 * It is notified when the navigation drawer is about to open.
	 */
	public void onDrawerWillOpen();
	
	/**
	 * It is notified when the navigation drawer is about to close.
	 */
	void onDrawerWillClose();
	
	/**
	 * It is notified when the navigation drawer is fully opened    
	 * @param drawerView The drawer view that have been opened.
	 */
	void onDrawerOpened(View drawerView);
	
	/**
	 * It is notified when the navigation drawer is fully closed    
	 * @param drawerView The drawer view that have been closed.
	 */
	void onDrawerClosed(View drawerView);
	
	/**
	 * Called when a drawer's position changes.
	 * @param drawerView drawerView The child view that was moved.
	 * @param slideOffset The new offset of this drawer within its range, from 0-1
	 */
	void onDrawerSlide(View drawerView, float slideOffset);
}
