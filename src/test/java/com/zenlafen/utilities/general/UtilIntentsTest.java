/*
 * Exercises Util's intent helpers in a Robolectric activity and reads each started intent back
 * from the shadow's queue. By default any intent can start, so the first test checks the intent
 * each helper builds. onlyBrowserInstalled turns on activity checking so that only http VIEW
 * intents resolve, which makes the other intents fail and shows how each helper copes: a toast for
 * dialing, false for URIs and maps, and the web store page for the market. Location settings are
 * checked through the queue of for-result starts.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Util's intents: dial, PDF, URI, URL, mail, market page, map and location settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilIntentsTest
{
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent next()
	{
		return shadowOf(activity).getNextStartedActivity();
	}

	/** From now on only what an installed activity takes can start: here, web pages. */
	private void onlyBrowserInstalled()
	{
		// Once this is on, starting an intent with no matching filter throws, as on a device
		// without the target app.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit VIEW intents carry the default category, so the filter needs it to match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
	}

	@Test
	public void dialPdfUriUrlAndMailStartTheirActivities()
	{
		// The number is trimmed before it becomes a tel: URI, and ACTION_CALL is used rather than
		// ACTION_DIAL.
		Util.dialNumber(activity, " 050123 ");
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:050123", call.getDataString());
		// An empty number starts nothing.
		Util.dialNumber(activity, "");
		assertNull(next());

		// The bare path becomes a file: URI, and the only flag set is FLAG_ACTIVITY_NO_HISTORY.
		Util.openPdf(activity, "/sdcard/policy.pdf");
		Intent pdf = next();
		assertEquals("file:///sdcard/policy.pdf", pdf.getDataString());
		assertEquals("application/pdf", pdf.getType());
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, pdf.getFlags());

		// openUri reports success as a boolean; a null activity gives false.
		assertTrue(Util.openUri(activity, "geo:1,2"));
		assertEquals("geo:1,2", next().getDataString());
		assertFalse(Util.openUri(null, "geo:1,2"));

		Util.openURL(activity, "http://site.example/");
		assertEquals(Intent.ACTION_VIEW, next().getAction());
		// An empty URL starts nothing.
		Util.openURL(activity, "");
		assertNull(next());

		// Mail goes through a chooser titled by the last argument, with the address as the first
		// EXTRA_EMAIL entry.
		Util.openMail(activity, "to@mail.example", "subject", "body", "Mail");
		Intent chooser = next();
		assertEquals("Mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("to@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void failuresFallBack()
	{
		onlyBrowserInstalled();
		// The call intent has no handler, so nothing is queued and a toast is shown instead.
		Util.dialNumber(activity, "050");
		assertEquals(null, next());
		assertTrue(ShadowToast.getTextOfLatestToast() != null);

		// geo: URIs have no handler now, so the call returns false.
		assertFalse(Util.openUri(activity, "geo:1,2"));

		// The market: URI cannot start, so the helper opens the http store page for the given
		// package instead.
		Util.openAppPageInMarket(activity, "com.app");
		assertEquals("http://play.google.com/store/apps/details?id=com.app", next().getDataString());
		// The link getter builds the market URI from the context's own package; the web link for a
		// null context is null.
		assertEquals("market://details?id=" + activity.getPackageName(), Util.getAppMarketLink(activity));
		assertNull(Util.getAppWebMarketLink((android.content.Context) null));
	}

	@Test
	public void marketPageOpensInTheMarketApp()
	{
		// Without activity checking, the market: intent for the app's own package starts as is.
		Util.openAppPageInMarket(activity);
		assertEquals("market://details?id=" + activity.getPackageName(), next().getDataString());
	}

	@Test
	public void mapsOpenWazeGoogleMapsOrAGeoUri()
	{
		// With a query, spaces become +, true adds navigate=yes and the zoom follows as z=16.
		assertTrue(Util.showOnMap(activity, "a b", 0, 0, 16, true, Util.NavigationApp.Waze));
		assertEquals("waze://?q=a+b&navigate=yes&z=16", next().getDataString());
		// Without a query the coordinates go in ll; with zoom 0 and false, nothing else is added.
		Util.showOnMap(activity, null, 1.5, 2.5, 0, false, Util.NavigationApp.Waze);
		assertEquals("waze://?ll=1.5,2.5", next().getDataString());
		// Navigation mode uses the query, or the coordinates when the query is empty.
		Util.showOnMap(activity, "a b", 0, 0, 10, true, Util.NavigationApp.GoogleMaps);
		assertEquals("google.navigation:q=a+b&z=10", next().getDataString());
		Util.showOnMap(activity, "", 1.5, 2.5, 10, true, Util.NavigationApp.GoogleMaps);
		assertEquals("google.navigation:q=1.5,2.5&z=10", next().getDataString());
		// Other builds a geo: URI: with a label it holds the coordinates, the label in parentheses
		// and q; without one, only the coordinates and zoom.
		Util.showOnMap(activity, "a b", 0, 0, 10, false, Util.NavigationApp.Other);
		assertEquals("geo:0,0(a b)?q=a+b&z=10", next().getDataString());
		Util.showOnMap(activity, null, 1.5, 2.5, 10, false, Util.NavigationApp.Other);
		assertEquals("geo:1.5,2.5?z=10", next().getDataString());
		// A null activity gives false.
		assertFalse(Util.showOnMap(null, "a", 0, 0, 10, false, Util.NavigationApp.Other));

		onlyBrowserInstalled();
		// Once its URI cannot resolve, the call returns false.
		assertFalse(Util.showOnMap(activity, "a b", 0, 0, 16, true, Util.NavigationApp.Waze));
	}

	@Test
	public void locationSettingsOpenForAResultOrNot()
	{
		// With request code 5 the settings screen is started for a result with that code.
		Util.openLocationSettings(activity, 5);
		org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5, forResult.requestCode);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, forResult.intent.getAction());

		// -1 still goes through the for-result start and is recorded as -1.
		Util.openLocationSettings(activity, -1);
		forResult = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(-1, forResult.requestCode);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, forResult.intent.getAction());
	}
}
