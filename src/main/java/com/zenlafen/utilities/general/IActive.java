package com.zenlafen.utilities.general;

/**
 * It is used to control when the object become active or inactive.<br/>
 * Each time it become active, onActive will be called.
 */
public interface IActive {
	
	/**
	 * When the object is shown, it's onActive will be called.
	 * @param sender object that sends the onActive event.
	 * @param args used to hold custom arguments with this onActive event.
	 */
	public void onActive(Object sender, Object... args);
}
