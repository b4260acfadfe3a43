package com.zenlafen.utilities.general;

/**
 * It is used to control whatever the class has a certain HttpBundle or not.
 */
public interface IHttpBundleHolder {
	/**
	 * @return Get current HttpBundle
	 */
	public HttpBundle getHttpBundle();
	/**
	 * Required: To set the HttpBundle in a proper position to release resources, such as http clients and http gets.
	 * @param httpBundle HttpBundle to be set.
	 */
	public void setHttpBundle(HttpBundle httpBundle);
	
	/**
	 * It is used to abort current http get in background.
	 */
	public void abortHttpGet();
}
