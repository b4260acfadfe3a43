package com.zenlafen.utilities.general;

import android.content.Context;

/**
 * It is used to show an alert informing the user that no data exist right now and allow him to refresh data.
 */
public interface INoDataAlertHandler {
	/**
	 * It is used to show a custom alert informing the user that there is no data.
	 * @param thisContext current application context [activity, fragment, service, ...].
	 * @param callback callback to call on operation completion, could be success or error.
	 */
	public void showNoDataAlert(Context thisContext, ICallback callback);
}
