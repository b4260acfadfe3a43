package com.zenlafen.utilities.general;

/**
 * Shows and hides progress for parts of a page.
 */
public interface IProgressListener {
	/**
	 * Show progress on page parts.
	 * @param partDescription a brief description of the progressed part.
	 */
	void showProgress(String partDescription);	
	/**
	 * It should be called to hide any active popup messages or cancel any running async tasks.
	 */
	void hideProgress(); 
}
