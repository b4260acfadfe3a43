package com.zenlafen.utilities.general;

/**
 * It can be used to notify for data refreshing or similar. 
 */
public interface IRefreshListener {
	/**
	 * It is used to notify for data refreshing or similar, so it can update it's contents.
	 * @param sender The component that sent refresh notification.
	 * @param customNotes any custom notes passed by <code>IRefreshListener</code> notifying objects.
	 */
	void refresh(Object sender, Object... customNotes);	
}
