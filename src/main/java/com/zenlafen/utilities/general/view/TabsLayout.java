/*
 * A horizontal LinearLayout of equal-width tabs that maps each tab view to its TabProperties: the
 * order it was added (ordinal index), its child position, and the fonts for its selected and
 * unselected states. Clicking a tab looks up its ordinal index and calls selectTab. selectTab
 * notifies the ITabListener, clears the selected flag and restyles every tab, then marks and
 * restyles the chosen one. In right-to-left mode tabs are inserted at the front and getTabView
 * reverses ordinal indexes into child positions, so rightToLeft must be set before any tab is
 * added.
 */
package com.zenlafen.utilities.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlafen.utilities.general.FontBundle;
import com.zenlafen.utilities.general.ITabListener;
import com.zenlafen.utilities.general.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabsLayout extends LinearLayout
{
	private Map<View, TabProperties> tabs;
	private boolean rightToLeft = false;
	/**
	 * Holds an ordinal index, not a child position; -1 means nothing selected yet.
	 */
	private int selectedTab = -1;
	private ITabListener tabListener = null;
	
	public TabsLayout(Context context)
	{
		super(context);
		init();
	}
	
	public TabsLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public TabsLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public void addTab(View v, int textResId, int background, final FontBundle fontSelected, final FontBundle fontUnselected)
	{
		// A null view is replaced by a new TextView; text and centering are applied only when the
		// tab is a TextView.
		if(v == null)
		{
			v = new TextView(getContext());
		}
		
		if(v instanceof TextView)
		{
			TextView txt = (TextView) v;
			txt.setText(textResId);
			txt.setGravity(Gravity.CENTER);
		}
		
		// Width 0 with weight 1 gives every tab an equal share of the row's width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		v.setLayoutParams(params);
		v.setBackgroundResource(background);
		
		if(tabs == null)
		{
			tabs = new HashMap<View, TabsLayout.TabProperties>();
		}
		
		// The new tab goes to position 0, shifting every earlier tab right: with two tabs present,
		// the new one gets ordinal 2 and container index 0, and the others' container indexes
		// become 1 and 2.
		if(rightToLeft)
		{
			incrementAllTabsContainerIndexes();
			addView(v, 0);
			tabs.put(v, new TabProperties(getChildCount()-1, 0, fontSelected, fontUnselected));
		}
		else
		{
			addView(v);
			tabs.put(v, new TabProperties(getChildCount()-1, getChildCount()-1, fontSelected, fontUnselected));
		}
		
		v.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(tabs != null)
				{
					// The onClick parameter v shadows the outer v, so the lookup uses the clicked
					// view.
					TabProperties properties = tabs.get(v);
					if(properties != null)
					{
						selectTab(properties.ordinalIndex);
					}
				}
			}
		});
	}
	
	public void selectTab(int idx)
	{
		if(idx >= 0  &&  idx < getChildCount())
		{
			// Captured before selectedTab is overwritten at the end, so onTabUnselected receives
			// the previously selected tab.
			int prevTab = selectedTab; // SET these values before doing anything
			View tab = getTabView(idx);
			if(tab != null)
			{
				if(tabListener != null)
				{
					// Reselecting the current tab fires only onTabReselected; otherwise
					// onTabUnselected fires for the previous tab, if any, and then onTabSelected
					// fires.
					if(idx == selectedTab)
					{
						tabListener.onTabReselected(tab, idx);
					}
					else // Different tab
					{
						if(selectedTab > -1)
						{
							tabListener.onTabUnselected(getTabView(prevTab), prevTab);
						}
						
						tabListener.onTabSelected(tab, idx);
					}
				}
				
				// Clearing restyles every tab with its unselected font; the chosen tab is then
				// restyled with its selected font once its flag is set.
				unselectAllTabs();
				tab.setSelected(true);
				
				applyFontSettings(tab);
				
				selectedTab = idx; // SET this after doing operations
			}
		}
	}
	
	private void applyFontSettings(View v)
	{
		if(v instanceof TextView  &&  tabs != null)
		{
			TabProperties prop = tabs.get(v);
			if(prop != null)
			{
				FontBundle font = null;
				TextView tv = (TextView) v;
				
				// The font follows the view's selected flag, so this must run after setSelected.
				if(tv.isSelected())
				{
					font = prop.fontSelected;
				}
				else
				{
					font = prop.fontUnselected;
				}
				
				if(font != null)
				{
					// The typeface is applied only for a non-empty path; color and size are
					// applied whenever a bundle exists.
					if(font.getFontPath() != null && !font.getFontPath().isEmpty())
					{
						Util.setFont(getContext(), font.getFontPath(), tv);
					}
					tv.setTextColor(font.getColor());
					tv.setTextSize(font.getSizeUnit(), font.getSize());
				}
			}
		}
	}
	
	/**
	 * Keeps containerIndex aligned after an insertion at position 0; the properties object is
	 * mutated in place.
	 */
	private void incrementAllTabsContainerIndexes()
	{
		if(tabs != null)
		{
			Iterator<Map.Entry<View, TabProperties>> it = tabs.entrySet().iterator();
			while(it.hasNext())
			{
				Map.Entry<View, TabProperties> item = it.next();
				TabProperties properties = item.getValue();
				if(properties != null)
				{
					properties.containerIndex += 1;
					item.setValue(properties);
				}
			}
		}
	}
	
	private void unselectAllTabs()
	{
		if(tabs != null)
		{
			Iterator<Map.Entry<View, TabProperties>> it = tabs.entrySet().iterator();
			while(it.hasNext())
			{
				Map.Entry<View, TabProperties> item = it.next();
				item.getKey().setSelected(false);
				
				applyFontSettings(item.getKey());
			}
		}
	}
	
	private void performClickEffect(View view)
	{
		if(view != null)
		{
			float backupAlpha = view.getAlpha();
			view.setAlpha(0.5f);
			view.animate().alpha(backupAlpha).setDuration(100);
		}
	}
	
	private int convertOrdinalIndexToContainerIndex(int index)
	{
		// In right-to-left mode the container order is reversed
		if(rightToLeft && index > -1)
		{
			// With three tabs, ordinal 0 maps to child 2 and ordinal 2 maps to child 0.
			index = getChildCount() - index - 1;
		}
		return index;
	}
	
	public View getTabView(int index)
	{
		View v = null;
		if(index > -1  &&  index < getChildCount())
		{
			index = convertOrdinalIndexToContainerIndex(index);
			v = getChildAt(index);
		}
		return v;
	}
	
	public View getSelectedTabView()
	{
		return getTabView(selectedTab);
	}
	
	public int getSelectedTab()
	{
		return selectedTab;
	}
	
	public void setSelectedTab(int selectedTab)
	{
		selectTab(selectedTab);
	}
	
	public ITabListener getTabListener()
	{
		return tabListener;
	}
	
	public void setTabListener(ITabListener tabListener)
	{
		this.tabListener = tabListener;
	}

	public boolean isRightToLeft()
	{
		return rightToLeft;
	}

	public void setRightToLeft(boolean rightToLeft)
	{
		this.rightToLeft = rightToLeft;
	}
	
	private class TabProperties
	{
		public int ordinalIndex;		// Ordinal Index in which the tabs were added
		public int containerIndex;	// The correct index where the tab can be found in the view container. (Affected by rightToLeft attr)
		public FontBundle fontSelected;
		public FontBundle fontUnselected;
		
		public TabProperties()
		{
			this(-1, -1, null, null);
		}
		
		public TabProperties(int ordinalIdx, int containerIdx, FontBundle fontSelected, FontBundle fontUnselected)
		{
			this.ordinalIndex = ordinalIdx;
			this.containerIndex = containerIdx;
			this.fontSelected = fontSelected;
			this.fontUnselected = fontUnselected;
		}
	}
}
