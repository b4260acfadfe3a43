package com.zenlafen.utilities.general;

import android.content.Context;

/**
 * It is used to show an alert informing the user that there is not connection in the current network and allow 
 * checking for connectivity in the current network.
 */
public interface INoConnectionAlertHandler {
	/**
	 * It is used to show a custom alert informing the user about no network connection in his phone/tablet.
	 * @param thisContext current application context [activity, fragment, service, ...].
	 * @param callback callback to call on operation completion, could be success or error.
	 */
	public void showNoConnectionAlert(Context thisContext, ICallback callback);
}
