package com.zenlafen.insurance.sagiyogev.src;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.general.view.TabsLayout;

import org.robolectric.Robolectric;

/**
 * Drives Main as a user does: start it, tap a tab, tap a view of the shown screen.
 */
public class MainDriver
{

	public static Main start()
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps the tab at the ordinal position and returns the screen it shows. */
	public static Fragment tap(Main main, int position)
	{
		((TabsLayout) main.findViewById(R.id.main_tabs)).getTabView(position).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen(main);
	}

	/** Presses Back and returns the screen then shown. */
	public static Fragment back(Main main)
	{
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		return screen(main);
	}

	/** The screen in the frame of the selected tab. */
	public static Fragment screen(Main main)
	{
		int selected = ((TabsLayout) main.findViewById(R.id.main_tabs)).getSelectedTab();
		Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + selected);
		return tab.getChildFragmentManager().findFragmentById(R.id.frame);
	}

	/** Taps the row at position of the list. */
	public static void tapRow(ListView list, int position)
	{
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with the id in the shown screen. */
	public static void click(Main main, int id)
	{
		screen(main).getView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
