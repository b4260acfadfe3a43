/*
 * Robolectric tests that call Util's font, keyboard, blink, sizing, cast and dialog helpers on
 * views of a fresh Activity and check the resulting view state. Font checks read the family name
 * Robolectric records for a typeface, which the tests expect to equal the asset path that was
 * passed in. The blink test records every background colour set on a view and waits on a
 * background condition before asserting. Keyboard, blink and dialog checks idle the main looper
 * first so that queued main-thread work has run.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Util's fonts from assets and its view helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilViewsTest
{
	/**
	 * The asset path is both the argument to Util and the expected recorded family name, and
	 * tagged() also stores it as a view tag for the tag-driven helpers.
	 */
	private static final String FONT = "fonts/DejaVuSansMono-Oblique.ttf";
	private Activity activity;

	@Before
	public void setUp()
	{
		// A new activity for each test keeps focus, content views and dialogs from carrying over
		// between tests.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static String font(TextView view)
	{
		// Views with no typeface give null, so assertNotEquals(FONT, ...) can check untouched
		// views without a null dereference.
		return view.getTypeface() == null ? null : shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	/**
	 * The tag holds the font path and is the only thing that marks a view for setFontFromTag and
	 * setFontFromTagEx.
	 */
	private TextView tagged(ViewGroup parent)
	{
		TextView view = new TextView(activity);
		view.setTag(FONT);
		parent.addView(view);
		return view;
	}

	@Test
	public void fontsComeFromAssets()
	{
		TextView text = new TextView(activity);
		Button button = new Button(activity);
		EditText edit = new EditText(activity);
		Paint paint = new Paint();
		// The trailing null goes in with the view, and the text view must still receive the font.
		Util.setFont(activity, FONT, text, null);
		Util.setFont(activity, FONT, button);
		Util.setFont(activity, FONT, edit);
		Util.setFont(activity, FONT, paint);
		assertEquals(FONT, font(text));
		assertEquals(FONT, font(button));
		assertEquals(FONT, font(edit));
		assertEquals(FONT, shadowOf(paint.getTypeface()).getFontDescription().getFamilyName());

		// An asset path that does not exist and a null context must both leave the very same
		// Typeface object in place.
		TextView other = new TextView(activity);
		Typeface before = other.getTypeface();
		Util.setFont(activity, "fonts/missing.ttf", other);
		Util.setFont(null, FONT, other);
		assertSame(before, other.getTypeface());
	}

	@Test
	public void fontsFromTagsReachTheChosenLevels()
	{
		LinearLayout root = new LinearLayout(activity);
		TextView child = tagged(root);
		LinearLayout group = new LinearLayout(activity);
		root.addView(group);
		TextView grandchild = tagged(group);
		TextView untagged = new TextView(activity);
		root.addView(untagged);

		// After this call with a non-view extra argument, the tagged child still lacks the font,
		// so the later assertions measure only setFontFromTagEx.
		Util.setFontFromTag(activity, root, "not a view");
		assertNotEquals(FONT, font(child));

		// First level reaches direct children only, so the grandchild inside the nested group
		// stays unchanged, and the untagged child never receives the font.
		Util.setFontFromTagEx(activity, Util.ChildViewSeekLevel.FirstLevelChildren, root);
		assertEquals(FONT, font(child));
		assertNotEquals(FONT, font(grandchild));
		assertNotEquals(FONT, font(untagged));

		// All levels descends into the nested group and reaches the grandchild.
		Util.setFontFromTagEx(activity, Util.ChildViewSeekLevel.AllLevelsChildren, root);
		assertEquals(FONT, font(grandchild));
	}

	@Test
	public void keyboardShowsOnFocusAndHides()
	{
		EditText edit = new EditText(activity);
		activity.setContentView(edit);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		Util.setViewListenerToShowKeyboardOnFocus(edit, true);
		// The focus and soft-input results are checked only after queued main-thread work has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.hasFocus());
		assertTrue(shadowOf(imm).isSoftInputVisible());

		Util.hideKeyboard(activity, edit.getWindowToken());
		assertFalse(shadowOf(imm).isSoftInputVisible());
		Util.hideKeyboard(activity);
		// Masking with SOFT_INPUT_MASK_STATE compares only the state bits of softInputMode and
		// ignores the adjust bits.
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
				activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
	}

	@Test
	public void blinkSwapsColoursAndRestoresTheOriginal() throws Exception
	{
		// The override records every colour set on the view, in order, so the blink sequence can
		// be inspected.
		final List<Integer> colours = new ArrayList<Integer>();
		View view = new View(activity)
		{
			@Override
			public void setBackgroundColor(int color)
			{
				colours.add(color);
				super.setBackgroundColor(color);
			}
		};
		view.setBackgroundColor(Color.GREEN);
		// Clearing after the green setup leaves only the colours that blinkView sets.
		colours.clear();

		Util.blinkView(view, 300, Color.RED, 2, true);
		// Waits until at least three changes have been recorded and the last one is green, the
		// original colour.
		LocalServer.await(() -> !colours.isEmpty() && colours.get(colours.size() - 1) == Color.GREEN && colours.size() >= 3);
		assertTrue(colours.contains(Color.RED));
		assertEquals(Color.GREEN, ((ColorDrawable) view.getBackground()).getColor());
		assertTrue(view.isFocusable());

		// A view that already shows the blink colour is left alone.
		view.setBackgroundColor(Color.RED);
		colours.clear();
		// Here the blink colour equals the current red, and sleeping well past the 5 ms interval
		// and then idling shows that no colour was set at all.
		Util.blinkView(view, 5, Color.RED, 2, false);
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(colours.isEmpty());
	}

	@Test
	public void sizesAreSetFromWidthsAndDensity()
	{
		View view = new View(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		Util.setHeightWithRespectToWidth(activity, view, 1080, 0.5625);
		// 1080 × 0.5625 = 607.5, and the stored height is the truncated 607.
		assertEquals(607, view.getLayoutParams().height);

		int width = activity.getResources().getDisplayMetrics().widthPixels;
		Util.setHeightWithRespectToDisplayWidth(activity, view, 0.5);
		assertEquals(width / 2, view.getLayoutParams().height);
		Util.setHeightWithRespectToDisplayWidth(activity, view, 1, -20);
		assertEquals(width - 20, view.getLayoutParams().height);
		Util.setHeightWithRespectToDisplayWidthDiv2(activity, view, 1, -20);
		// The width is halved before the offset is applied, so a 400 px display gives 200 − 20 =
		// 180.
		assertEquals((int) (width / 2.0 - 20), view.getLayoutParams().height);

		float density = activity.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, so density 1.5 gives (int) 5.0 = 5, and a null
		// context gives 0.
		assertEquals((int) (3 * density + 0.5f), Util.toPixels(activity, 3));
		assertEquals(0, Util.toPixels(null, 3));
	}

	@Test
	public void castsGiveTheViewOrNull()
	{
		Button button = new Button(activity);
		ImageButton imageButton = new ImageButton(activity);
		// Each cast returns the same object when the view is of the target type and null
		// otherwise, so a Button counts as a TextView and an ImageButton as an ImageView.
		assertSame(button, Util.castToTextView(button));
		assertSame(button, Util.castToButton(button));
		assertNull(Util.castToButton(new TextView(activity)));
		assertSame(imageButton, Util.castToImageView(imageButton));
		assertSame(imageButton, Util.castToImageButton(imageButton));
		assertNull(Util.castToImageButton(new ImageView(activity)));
		assertNull(Util.castToTextView(null));
	}

	@Test
	public void alertDialogShowsOnAnActivityOnly()
	{
		final boolean[] pressed = new boolean[1];
		Util.alertDialog(activity, "title", "message", "OK", (dialog, which) -> pressed[0] = true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("title", shadowOf(dialog).getTitle().toString());
		assertEquals("message", shadowOf(dialog).getMessage().toString());
		// Clicking the positive button must reach the supplied listener, and idling the looper
		// delivers the click before pressed[0] is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pressed[0]);

		// Resetting clears the latest dialog, so the null below reflects only the
		// application-context call, which shows no dialog.
		ShadowAlertDialog.reset();
		Util.alertDialog(activity.getApplicationContext(), "title", "message", "OK");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
