package com.zenlafen.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenlafen.utilities.general.Util;

/**
 * Opens the browser, the dialer, an e-mail and navigation for the app's screens.
 */
public class IntentUtilities
{

	public static void openWebsite(Context context, String url)
	{
		Util.openURL(context, url);
	}

	/**
	 * Opens the dialer on the number without calling it. A context that is not an activity (the
	 * application's) needs a new task to start it.
	 */
	public static void openDialer(Context context, String number)
	{
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void sendEmail(Context context, String subject, String to)
	{
		Util.openMail(context, to, subject, "", null);
	}

	/**
	 * Opens Waze on the address.
	 */
	public static void openMapByAddress(Context context, String address, int zoom, boolean navigate)
	{
		Util.showOnMap(context, address, 0, 0, zoom, navigate, Util.NavigationApp.Waze);
	}

	public static void openMapByAddress(Context context, int addressResId, int zoom, boolean navigate)
	{
		openMapByAddress(context, context.getString(addressResId), zoom, navigate);
	}
}
