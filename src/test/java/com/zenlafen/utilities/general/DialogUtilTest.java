/*
 * Exercises DialogUtil's alerts against Robolectric's shadow dialogs. Texts come from string
 * resources, including format arguments, and each button runs its own callback, which the test
 * records by name in calls. press clicks a button and then idles the main looper so that posted
 * work runs before the checks. The second test shows grouped alerts closing together when one is
 * pressed: each dialog's callback for that button runs once, and a later group leaves the earlier
 * dialogs alone.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Alerts from string resources, alone or grouped.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest
{
	/**
	 * Callback names in call order. JUnit builds a new instance for each test, so the list starts
	 * empty every time.
	 */
	private final List<String> calls = new ArrayList<String>();

	private ICallback record(final String name)
	{
		// The callback ignores its results and only records that it ran.
		return results -> calls.add(name);
	}

	private static void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idling runs work posted by the click, such as dismissal and callbacks, before the
		// asserts read calls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alertsShowTheirTextsAndCallTheirButtonsCallbacks()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The trailing argument fills the format in contact_mean with the name.
		DialogUtil.showAlert(activity, R.string.contact_mean, R.string.approve, R.string.cancel, record("yes"), record("no"), "דנה");
		AlertDialog two = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.contact_mean, "דנה"), ((TextView) two.findViewById(android.R.id.message)).getText().toString());
		assertEquals(activity.getString(R.string.approve), two.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(activity.getString(R.string.cancel), two.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		press(two, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("no"), calls);

		// A button text of 0 falls back to the platform OK string, and the negative button stays
		// hidden.
		DialogUtil.showAlertWithPositiveButton(activity, R.string.sent, 0, record("ok"));
		AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(android.R.string.ok), one.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(one.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);
		press(one, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("no", "ok"), calls);

		// Only an activity that is not finishing shows an alert.
		ShadowAlertDialog.reset();
		// A finishing activity gets no alert, so after the reset getLatestAlertDialog stays null.
		activity.finish();
		DialogUtil.showAlertWithPositiveButton(activity, R.string.sent, 0, record("never"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void groupedAlertsPressTheSameButtonTogether()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The true argument puts this alert into a group with the others shown the same way.
		DialogUtil.showAlert(activity, true, R.string.sent, R.string.approve, R.string.cancel, record("first yes"), record("first no"));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		DialogUtil.showAlert(activity, true, R.string.sent, R.string.approve, R.string.cancel, record("second yes"), record("second no"));
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		DialogUtil.showAlert(activity, true, R.string.sent, R.string.approve, R.string.cancel, record("third yes"), record("third no"));
		AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();

		// Each dialog's callback runs once: the pressed one's and the others' pressed by the group.
		press(second, DialogInterface.BUTTON_NEGATIVE);
		// Sorted, because the order in which the group presses the other dialogs is not checked.
		assertEquals(List.of("first no", "second no", "third no"), calls.stream().sorted().toList());
		assertFalse(first.isShowing() || second.isShowing() || third.isShowing());

		// The group is used once: a later group does not press the earlier dialogs again.
		int before = calls.size();
		DialogUtil.showAlert(activity, true, R.string.sent, R.string.approve, R.string.cancel, record("fourth yes"), record("fourth no"));
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// The subList from before keeps only the calls made after the first group closed.
		assertEquals(List.of("fourth yes"), calls.subList(before, calls.size()));
	}
}
