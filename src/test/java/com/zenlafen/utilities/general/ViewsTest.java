/*
 * Robolectric tests for UiDesign's layout inflation and tag-based management of platform
 * fragments, for PagerDots' selected-dot styling and for HorizontalScrollViewEx's inner container.
 * The activity is started with an intent extra so the tests can see whether a fragment receives
 * the intent extras as arguments. Each fragment step runs executePendingTransactions before
 * asserting, because fragment transactions run asynchronously.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.general.view.HorizontalScrollViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Layouts and platform fragments (UiDesign), pager dots and the scroll container.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest
{
	/**
	 * The "from" extra is what the fragment test later looks for in fragment arguments, and JUnit
	 * builds a fresh activity for each test method.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class,
			new Intent().putExtra("from", "intent")).setup().get();

	@Test
	public void layoutsAreInflatedIntoTheirContainer()
	{
		View main = LayoutInflater.from(activity).inflate(R.layout.main, null);
		ViewGroup frame = (ViewGroup) main.findViewById(R.id.main_frame);

		// The container is found by id inside main, and the returned view is the child that was
		// added to the frame.
		View row = UiDesign.inflateLayoutToContainer(activity, main, R.id.main_frame, R.layout.contact_row);
		assertSame(frame.getChildAt(0), row);
		// Index 0 inserts ahead of the earlier row, which moves to position 1.
		View first = UiDesign.inflateLayoutToContainerAtIndex(activity, frame, R.layout.contact_section, 0);
		assertSame(frame.getChildAt(0), first);
		assertSame(frame.getChildAt(1), row);

		// A row used as the container, or a layout id of 0, gives null, and the child count of 2
		// confirms that neither call added anything.
		assertNull(UiDesign.inflateLayoutToContainer(activity, row, R.layout.contact_row));
		assertNull(UiDesign.inflateLayoutToContainer(activity, main, R.id.main_frame, 0));
		assertEquals(2, frame.getChildCount());
	}

	/**
	 * A public static fragment with a default constructor can be re-created by the fragment
	 * manager, and it supplies a plain View as its content.
	 */
	public static class Screen extends Fragment
	{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState)
		{
			return new View(inflater.getContext());
		}
	}

	@Test
	public void platformFragmentsAreAddedHiddenShownAndRemovedByTag()
	{
		activity.setContentView(R.layout.fragment_tab);
		Fragment fragment = new Screen();
		// With these flags the fragment ends up on the back stack and holds the activity's intent
		// extras as its arguments.
		UiDesign.inflateFragment(activity, R.id.frame, fragment, "one", true, false, true);
		activity.getFragmentManager().executePendingTransactions();
		assertTrue(UiDesign.isFragmentFound(activity, "one"));
		assertEquals("intent", fragment.getArguments().getString("from"));
		assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());

		// hideFragment returns the fragment it found under the tag, and returns null once the tag
		// is gone.
		assertSame(fragment, UiDesign.hideFragment(activity, "one"));
		activity.getFragmentManager().executePendingTransactions();
		assertTrue(fragment.isHidden());
		UiDesign.showFragment(activity, "one");
		activity.getFragmentManager().executePendingTransactions();
		assertFalse(fragment.isHidden());

		Fragment old = new Screen();
		UiDesign.inflateFragment(activity, R.id.frame, old, "two", false, false, false);
		activity.getFragmentManager().executePendingTransactions();
		Fragment replacement = new Screen();
		// A second add under the same tag with the replace flag detaches the old fragment, and
		// this call does not copy the intent extra into the replacement's arguments.
		UiDesign.inflateFragment(activity, R.id.frame, replacement, "two", false, true, false);
		activity.getFragmentManager().executePendingTransactions();
		assertFalse(old.isAdded());
		assertSame(replacement, activity.getFragmentManager().findFragmentByTag("two"));
		assertNull(replacement.getArguments().getString("from"));

		UiDesign.removeFragment(activity, "two");
		activity.getFragmentManager().executePendingTransactions();
		assertFalse(UiDesign.isFragmentFound(activity, "two"));
		assertNull(UiDesign.hideFragment(activity, "two"));

		// A container that the layout does not hold adds nothing.
		UiDesign.inflateFragment(activity, R.id.main_frame, new Screen(), "three", false, false, false);
		// main_frame is not part of fragment_tab, so no fragment is registered under "three".
		activity.getFragmentManager().executePendingTransactions();
		assertFalse(UiDesign.isFragmentFound(activity, "three"));
	}

	@Test
	public void pagerDotsStyleTheSelectedDot()
	{
		LinearLayout row = new LinearLayout(activity);
		PagerDots dots = new PagerDots();
		// Three text dots with index 1 selected: the selected dot is white and bold, and the
		// others are gray.
		dots.prepareDots(activity, row, 3, 1, PagerDots.DotsType.Text);
		assertEquals(3, row.getChildCount());
		TextView on = (TextView) row.getChildAt(1);
		assertEquals(Color.WHITE, on.getCurrentTextColor());
		assertEquals(Typeface.BOLD, on.getTypeface().getStyle());
		assertEquals(Color.GRAY, ((TextView) row.getChildAt(0)).getCurrentTextColor());

		dots.setPosition(2);
		assertEquals(Color.GRAY, on.getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) row.getChildAt(2)).getCurrentTextColor());
		// A position past the last dot leaves every dot gray, including the previously selected
		// one.
		dots.setPosition(9);
		assertEquals(Color.GRAY, ((TextView) row.getChildAt(2)).getCurrentTextColor());

		dots.setDrawableOnId(R.drawable.tab_form);
		dots.setDrawableOffId(R.drawable.tab_service);
		dots.setDrawableOnIdSpecial(R.drawable.tab_home);
		// Index 0 is special, so when selected it uses the special on-drawable, while unselected
		// dots use the off-drawable, and image dots are 30 px wide.
		dots.setSpecialIndexes(new int[] { 0 });
		dots.prepareDots(activity, row, 2, 0, PagerDots.DotsType.Image);
		assertEquals(2, row.getChildCount());
		assertEquals(30, row.getChildAt(0).getLayoutParams().width);
		assertEquals(R.drawable.tab_home, shadowOf(row.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.tab_service, shadowOf(row.getChildAt(1).getBackground()).getCreatedFromResId());
		dots.setPosition(1);
		assertEquals(R.drawable.tab_form, shadowOf(row.getChildAt(1).getBackground()).getCreatedFromResId());

		// removeAll empties the row that prepareDots filled.
		dots.removeAll();
		assertEquals(0, row.getChildCount());
	}

	@Test
	public void scrollContainerPutsTheNewestFirstRightToLeft()
	{
		HorizontalScrollViewEx scroll = new HorizontalScrollViewEx(activity);
		View a = new View(activity);
		View b = new View(activity);
		// By default new views are appended, and after right-to-left is set they go in at index 0.
		scroll.addToViewContainer(a);
		scroll.addToViewContainer(b);
		assertSame(b, scroll.getViewContainer().getChildAt(1));

		scroll.setRightToLeft(true);
		View c = new View(activity);
		scroll.addToViewContainer(c);
		assertSame(c, scroll.getViewContainer().getChildAt(0));
		assertEquals(3, scroll.getViewContainerChildCount());

		LinearLayout container = scroll.getViewContainer();
		// initViewContainer empties the current container but keeps the same object, and a
		// non-LinearLayout passed to setViewContainer is ignored.
		scroll.initViewContainer();
		assertSame(container, scroll.getViewContainer());
		assertEquals(0, scroll.getViewContainerChildCount());

		scroll.setViewContainer(new TextView(activity));
		assertSame(container, scroll.getViewContainer());
		scroll.viewContainerNewInstance();
		assertNotSame(container, scroll.getViewContainer());
		// After removeAllViews the container getter returns null, and the child count reports 0
		// rather than failing.
		scroll.removeAllViews();
		assertNull(scroll.getViewContainer());
		assertEquals(0, scroll.getViewContainerChildCount());
	}
}
