/*
 * Drives Main through MainDriver and checks what a tap produces on each tab's screen: either the
 * next activity intent recorded by Robolectric's shadow application or the latest shadowed alert
 * dialog. setUp turns telephony on before Main starts, and tests switch it off partway through to
 * check the paths with no dialer. nextStarted pops the recorded intent, so each check reads only
 * what the preceding tap started, and null means nothing was started. tapRow acts on the list of
 * whichever screen is shown, so a tab or link must be opened first.
 */
package com.zenlafen.insurance.sagiyogev.src;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens' jobs as a user reaches them from Main: the started intent or the dialog shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	/**
	 * Shared with the helpers, so the feature flag and the started-activity queue both belong to
	 * the test application.
	 */
	private Application app;
	private Main main;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		// Telephony is on before Main starts, so every test begins from the same state. Tests that
		// check the no-dialer path turn it off afterwards.
		setTelephony(true);
		main = MainDriver.start();
	}

	private void setTelephony(boolean present)
	{
		// Robolectric's package manager answers hasSystemFeature from this flag. The tests show
		// that with it off, a dial tap starts nothing.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, present);
	}

	private Intent nextStarted()
	{
		// Pops the oldest activity intent not yet read, or returns null when nothing was started
		// since the last read.
		return shadowOf(app).getNextStartedActivity();
	}

	private void assertDials(String number)
	{
		// Expects ACTION_DIAL, which opens the dialer rather than placing a call, with data such
		// as tel:035550100.
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:" + number, intent.getDataString());
	}

	/** Taps the row at position of the list shown in the selected tab. */
	private void tapRow(int position)
	{
		// Casts the shown fragment's root view to ListView, so the current screen must be a list
		// screen.
		MainDriver.tapRow((ListView) MainDriver.screen(main).getView(), position);
	}

	@Test
	public void homeLinksOpenSiteDialerAndNavigation() throws Exception
	{
		// The mail image opens the website string as an ACTION_VIEW URI.
		MainDriver.click(main, R.id.home_img_mail);
		Intent site = nextStarted();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(main.getString(R.string.website), site.getDataString());

		MainDriver.click(main, R.id.home_img_phone);
		assertDials(main.getString(R.string.phone_number));

		// With the telephony feature off, the home phone link starts nothing.
		setTelephony(false);
		MainDriver.click(main, R.id.home_img_phone);
		assertNull(nextStarted());

		MainDriver.click(main, R.id.home_img_waze);
		// The address is URL-encoded as UTF-8 and carries navigate=yes and zoom 16. The branch
		// dialog below uses zoom 14 and omits navigate.
		assertEquals("waze://?q=" + URLEncoder.encode(main.getString(R.string.address_gps), "UTF-8") + "&navigate=yes&z=16",
				nextStarted().getDataString());

		MainDriver.click(main, R.id.home_img_branches);
		// A list dialog whose items are the branches array. Picking item 1 navigates to the entry
		// at the same index of branches_addresses.
		AlertDialog branches = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(main.getResources().getStringArray(R.array.branches), shadowOf(branches).getItems());
		shadowOf(branches).clickOnItem(1);
		String address = main.getResources().getStringArray(R.array.branches_addresses)[1];
		assertEquals("waze://?q=" + URLEncoder.encode(address, "UTF-8") + "&z=14", nextStarted().getDataString());
	}

	@Test
	public void branchContactsDialMailAndShowNumberWithoutTelephony()
	{
		// Tab 1 is the contact tab, and its contact link opens the branch contact list.
		MainDriver.tap(main, 1);
		MainDriver.click(main, R.id.cf_txt_contact);
		assertEquals(ContactListFragment.class, MainDriver.screen(main).getClass());

		// Row 0 neither starts an activity nor shows a dialog, the way a header row behaves.
		tapRow(0);
		assertNull(nextStarted());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tapRow(1);
		assertDials("035550100");

		// Row 5 sends mail through a chooser: the ACTION_SEND intent is wrapped in EXTRA_INTENT,
		// and its first recipient is the branch address.
		tapRow(5);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("north@branch.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Without telephony, row 7 shows the number in an alert titled with the phone string
		// instead of dialling.
		setTelephony(false);
		tapRow(7);
		assertNull(nextStarted());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.phone), shadowOf(dialog).getTitle().toString());
		assertEquals("035550300", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

		// Back leaves the list and returns to ContactFragment.
		assertEquals(ContactFragment.class, MainDriver.back(main).getClass());
	}

	@Test
	public void serviceProvidersShowGroupIconsAndDial()
	{
		MainDriver.tap(main, 2);
		MainDriver.click(main, R.id.sf_txt_providers);
		assertEquals(ServiceProvidersFragment.class, MainDriver.screen(main).getClass());

		ListView list = (ListView) MainDriver.screen(main).getView();
		// Parallel arrays: the row at rows[i] must show icons[i] as compound drawable index 2,
		// which is the right-hand one in the left, top, right, bottom order.
		int[] icons = { R.drawable.ic_service_small, R.drawable.ic_swe_small, R.drawable.ic_lightning_small, R.drawable.ic_heart_small,
				R.drawable.ic_door_small };
		int[] rows = { 1, 6, 12, 15, 19 };
		for (int i = 0; i < rows.length; i++)
		{
			// A null convertView makes the adapter build a fresh row, so its drawable reflects
			// that position alone.
			TextView row = (TextView) list.getAdapter().getView(rows[i], null, list);
			assertEquals(icons[i], shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());
		}

		tapRow(2);
		assertDials("03-5578888");

		assertEquals(ServiceFragment.class, MainDriver.back(main).getClass());
	}

	@Test
	public void ourServicesRowsOpenTheirPages()
	{
		MainDriver.tap(main, 4);
		// Parallel arrays: clicking rows[i] must open the site page whose page_id is pages[i].
		int[] rows = { R.id.os_txt_life_lisurance, R.id.os_txt_health, R.id.os_txt_pensia, R.id.os_txt_finance, R.id.os_txt_boss };
		String[] pages = { "744", "133", "50", "153", "95" };
		for (int i = 0; i < rows.length; i++)
		{
			MainDriver.click(main, rows[i]);
			Intent page = nextStarted();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("https://www.insurance-agency.example/?page_id=" + pages[i], page.getDataString());
		}
	}

	@Test
	public void phoenixGaragesDialWithTheDefaultIcon()
	{
		MainDriver.tap(main, 5);
		ListView list = (ListView) MainDriver.screen(main).getView();
		// Only a count above 100 is checked, not the exact contents.
		assertTrue(list.getAdapter().getCount() > 100);
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		// The first garage row carries the default service icon.
		assertEquals(R.drawable.ic_service_small, shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());

		tapRow(0);
		assertDials("04-6311971");
	}

	@Test
	public void ayalonGaragesDialAndHeadersDoNothing()
	{
		MainDriver.tap(main, 6);
		// Row 0 is a header: it starts no intent and shows no dialog.
		tapRow(0);
		assertNull(nextStarted());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tapRow(1);
		assertDials("04-9115670");

		// Every garage dials an area or mobile prefix and seven digits.
		ListView list = (ListView) MainDriver.screen(main).getView();
		// Each intent is popped right after its own tap, so one row's intent is never checked
		// against another row. A null passes, which covers header rows.
		for (int position = 0; position < list.getAdapter().getCount(); position++)
		{
			tapRow(position);
			Intent intent = nextStarted();
			assertTrue(intent == null || intent.getDataString().matches("tel:0\\d{1,2}-\\d{7}"));
		}
	}
}
