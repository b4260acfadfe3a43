/*
 * Covers start-up and navigation. The launcher activity reported by the package manager must be
 * Splash, show the app name as the first child of its content view, and start Main and finish only
 * after about two seconds of main-looper time. Main's tab bar is then walked tab by tab, checking
 * each title, top icon, selection state and screen class. Finally, back is pressed through an
 * opened list screen and then out of Main.
 */
package com.zenlafen.insurance.sagiyogev.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.general.view.TabsLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{

	@Test
	public void launcherShowsSplashThenStartsMain() throws Exception
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent's component names the launcher class, which is loaded so Robolectric
		// can build it with that same intent.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(Splash.class, launcher);
		assertNotNull(splash.findViewById(android.R.id.content));
		assertEquals(splash.getString(R.string.app_name),
				((TextView) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

		// Nothing has started at 1900 ms, and 200 ms more (2100 ms) starts Main, so the splash
		// delay falls between those two times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void eachTabShowsItsScreenAndBackClosesOpenedScreens()
	{
		Main main = MainDriver.start();
		TabsLayout tabs = (TabsLayout) main.findViewById(R.id.main_tabs);
		Class<?>[] screens = { HomeFragment.class, ContactFragment.class, ServiceFragment.class, AccidentFormFragment.class,
				ServiceDrillFragment.class, ServicePhoenixFragment.class, ServiceAyalonFragment.class };
		// Tabs 4 to 6 all carry the service providers title.
		int[] titles = { R.string.home, R.string.contact, R.string.service, R.string.accident_report, R.string.service_providers,
				R.string.service_providers, R.string.service_providers };

		assertEquals(screens.length, tabs.getChildCount());
		// Right to left: the first tab is the rightmost.
		assertEquals(tabs.getTabView(0), tabs.getChildAt(tabs.getChildCount() - 1));
		for (int i = 0; i < screens.length; i++)
		{
			TextView tab = (TextView) tabs.getTabView(i);
			assertEquals(main.getString(titles[i]), tab.getText().toString());
			// Index 1 is the top drawable, so each tab shows an icon above its title.
			assertNotNull(tab.getCompoundDrawables()[1]);

			Fragment screen = MainDriver.tap(main, i);
			assertEquals(screens[i], screen.getClass());
			assertTrue(screen.isVisible());
			assertTrue(tab.isSelected());
		}

		MainDriver.tap(main, 1);
		MainDriver.click(main, R.id.cf_txt_contact);
		assertEquals(ContactListFragment.class, MainDriver.screen(main).getClass());
		// The first back closes the opened list and keeps Main alive; only the second back
		// finishes Main.
		assertEquals(ContactFragment.class, MainDriver.back(main).getClass());
		assertTrue(!main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
