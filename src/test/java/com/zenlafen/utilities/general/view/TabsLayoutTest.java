/*
 * Robolectric tests for TabsLayout: tabs() builds three tabs in a chosen direction and records
 * listener callbacks as strings, so the tests can assert both the child order and the exact event
 * order. Font bundles use pixel units, so text sizes can be compared exactly.
 */
package com.zenlafen.utilities.general.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.general.FontBundle;
import com.zenlafen.utilities.general.ITabListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tabs added in either direction, selected by code or by a click, with their fonts.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsLayoutTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The selected bundle has an asset font, white text and 30 px, and the unselected bundle has
	 * no font, black text and 20 px.
	 */
	private final FontBundle selected = new FontBundle("fonts/DejaVuSansMono-Oblique.ttf", Color.WHITE, TypedValue.COMPLEX_UNIT_PX, 30);
	private final FontBundle unselected = new FontBundle(null, Color.BLACK, TypedValue.COMPLEX_UNIT_PX, 20);
	/**
	 * Shared with the listener in tabs(), which appends one entry per callback.
	 */
	private final List<String> events = new ArrayList<String>();

	private TabsLayout tabs(boolean rightToLeft)
	{
		TabsLayout tabs = new TabsLayout(context);
		tabs.setRightToLeft(rightToLeft);
		for (int title : new int[] { R.string.home, R.string.contact, R.string.service })
			tabs.addTab(null, title, R.drawable.tab_background, selected, unselected);
		tabs.setTabListener(new ITabListener()
		{
			@Override
			public void onTabUnselected(View tabsContainer, int position) { events.add("unselected " + position); }

			@Override
			public void onTabSelected(View tabsContainer, int position) { events.add("selected " + position); }

			@Override
			public void onTabReselected(View tabsContainer, int position) { events.add("reselected " + position); }
		});
		return tabs;
	}

	private static String text(View tab)
	{
		return ((TextView) tab).getText().toString();
	}

	@Test
	public void tabsGoLeftToRightOrRightToLeft()
	{
		TabsLayout ltr = tabs(false);
		assertEquals(context.getString(R.string.home), text(ltr.getChildAt(0)));
		assertSame(ltr.getChildAt(2), ltr.getTabView(2));

		TabsLayout rtl = tabs(true);
		// In right-to-left mode the first tab added ends up as the last child, and getTabView maps
		// a tab index to that child, so tab 0 is child 2 and tab 3 is null.
		assertEquals(context.getString(R.string.home), text(rtl.getChildAt(2)));
		assertEquals(context.getString(R.string.service), text(rtl.getChildAt(0)));
		assertSame(rtl.getChildAt(2), rtl.getTabView(0));
		assertEquals(null, rtl.getTabView(3));
	}

	@Test
	public void selectingAndClickingFireTheListenerAndApplyFonts()
	{
		TabsLayout tabs = tabs(true);
		// The expected trace: selectTab(0) gives "selected 0", the click on tab 2 gives
		// "unselected 0" then "selected 2", selectTab(2) gives "reselected 2", and the
		// out-of-range 7 adds nothing.
		tabs.selectTab(0);
		tabs.getTabView(2).performClick();
		tabs.selectTab(2);
		tabs.selectTab(7);
		assertEquals(List.of("selected 0", "unselected 0", "selected 2", "reselected 2"), events);
		assertEquals(2, tabs.getSelectedTab());
		assertSame(tabs.getTabView(2), tabs.getSelectedTabView());

		TextView on = (TextView) tabs.getTabView(2);
		TextView off = (TextView) tabs.getTabView(0);
		assertTrue(on.isSelected());
		assertFalse(off.isSelected());
		assertEquals(Color.WHITE, on.getCurrentTextColor());
		// A delta of 0 is exact because the bundle sizes are in pixels, so getTextSize returns 30
		// unchanged.
		assertEquals(30f, on.getTextSize(), 0);
		assertEquals("fonts/DejaVuSansMono-Oblique.ttf", shadowOf(on.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(Color.BLACK, off.getCurrentTextColor());
		assertEquals(20f, off.getTextSize(), 0);
	}
}
