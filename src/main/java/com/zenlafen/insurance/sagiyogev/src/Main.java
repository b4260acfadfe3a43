package com.zenlafen.insurance.sagiyogev.src;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.extensions.ZenlafenFragment;
import com.zenlafen.utilities.general.FontBundle;
import com.zenlafen.utilities.general.ITabListener;
import com.zenlafen.utilities.general.view.TabsLayout;

/**
 * The main screen: a row of tabs, one for each top-level screen. Each tab's screen sits in the
 * frame of its own parent fragment, where the screens it opens replace it.
 */
public class Main extends FragmentActivity implements ITabListener
{
	private static final String TAB = "tab";

	private ZenlafenFragment[] mScreens;
	private TabsLayout mTabs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Main gives a tab icon and title to the screens that set none themselves.
		ZenlafenFragment contact = new ContactFragment();
		contact.setIconTitle(R.drawable.ic_contact_small, R.string.contact);
		ZenlafenFragment service = new ServiceFragment();
		service.setIconTitle(R.drawable.tab_service, R.string.service);
		ZenlafenFragment accident = new AccidentFormFragment();
		accident.setIconTitle(R.drawable.tab_form, R.string.accident_report);

		mScreens = new ZenlafenFragment[] { new HomeFragment(), contact, service, accident, new ServiceDrillFragment(),
				new ServicePhoenixFragment(), new ServiceAyalonFragment() };

		FontBundle selected = new FontBundle(null, getResources().getColor(R.color.tab_text_selected), TypedValue.COMPLEX_UNIT_SP, 12);
		FontBundle unselected = new FontBundle(null, getResources().getColor(R.color.tab_text_unselected), TypedValue.COMPLEX_UNIT_SP, 12);

		// Right to left, so the first tab is the rightmost.
		mTabs = (TabsLayout) findViewById(R.id.main_tabs);
		mTabs.setRightToLeft(true);
		for (ZenlafenFragment screen : mScreens)
		{
			TextView tab = new TextView(this);
			tab.setCompoundDrawablesWithIntrinsicBounds(0, screen.getIconId(), 0, 0);
			mTabs.addTab(tab, screen.getTitleId(), R.drawable.tab_background, selected, unselected);
		}
		mTabs.setTabListener(this);
		mTabs.selectTab(0);
	}

	@Override
	public void onTabSelected(View tabsContainer, int position)
	{
		// The parent fragments of the other tabs are hidden, not removed, so each tab keeps its
		// screens and back stack.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < mScreens.length; i++)
		{
			Fragment tab = fm.findFragmentByTag(TAB + i);
			if (i != position)
			{
				if (tab != null)
					ft.hide(tab);
			}
			else if (tab != null)
				ft.show(tab);
			else
			{
				TabFragment newTab = new TabFragment();
				newTab.mScreen = mScreens[i];
				ft.add(R.id.main_frame, newTab, TAB + i);
			}
		}
		ft.commit();
	}

	@Override
	public void onTabUnselected(View tabsContainer, int position)
	{
	}

	@Override
	public void onTabReselected(View tabsContainer, int position)
	{
	}

	/**
	 * Back first closes the screens opened in the current tab, then leaves.
	 */
	@Override
	public void onBackPressed()
	{
		Fragment tab = getSupportFragmentManager().findFragmentByTag(TAB + mTabs.getSelectedTab());
		if (tab != null && tab.getChildFragmentManager().getBackStackEntryCount() > 0)
			tab.getChildFragmentManager().popBackStack();
		else
			super.onBackPressed();
	}

	/**
	 * Pictures are asked for by the activity, so their results are handed on to the tabs' first
	 * screens, which hand them on to the screens they opened.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		for (ZenlafenFragment screen : mScreens)
			screen.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The parent of one tab's screens. Its layout holds R.id.frame, where the tab's first screen is
	 * put.
	 */
	public static class TabFragment extends Fragment
	{
		private Fragment mScreen;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			return inflater.inflate(R.layout.fragment_tab, container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);
			// After a restart the child fragment manager brings the screens back itself.
			if (mScreen != null && getChildFragmentManager().findFragmentById(R.id.frame) == null)
				getChildFragmentManager().beginTransaction().add(R.id.frame, mScreen).commit();
		}
	}
}
