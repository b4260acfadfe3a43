package com.zenlafen.utilities.general;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

/**
 * Static helpers for views and platform (android.app) fragments. Most helpers do nothing and
 * return null or false on null arguments instead of throwing.
 */
public class UiDesign 
{
	private static final String ERROR_TAG = "ERROR-UIDesign";
	
	
	/**
	 * The platform icon id is looked up by name at runtime. getIdentifier returns 0 when the name
	 * is unknown, hence the check. A missing view or failed cast is swallowed by the catch.
	 */
	public static void hideSearchViewMagnifyIcon(Context context, SearchView searchView)
	{
		if(context != null && searchView != null)
		{
			try
			{
				int magId = context.getResources().getIdentifier("android:id/search_mag_icon", null, null);
				if(magId > 0)
				{
					ImageView magImage = (ImageView) searchView.findViewById(magId);
					// The icon is hidden by shrinking it to 0x0, so it stays in the hierarchy.
					magImage.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
			}
			catch(Exception ex)
			{
			}
		}
	}
	
	/**
	 * Can be used to get any subview of a parent view and inflate to another subview.
	 * @param context
	 * @param parentView
	 * @param targetContainerId
	 * @param layoutId
	 * @return 
	 */
	public static View inflateLayoutToContainer(Context context, View parentView, int targetContainerId, int layoutId)
	{
		View inflatedView = null;
		// Resource ids below 1 are rejected. The found subview must be a ViewGroup, otherwise the
		// overload below returns null.
		if(context != null && parentView != null && targetContainerId >= 1 && layoutId >= 1)
		{
			View v = parentView.findViewById(targetContainerId);
			inflatedView = inflateLayoutToContainer(context, v, layoutId);
		}
		return inflatedView;
	}
	
	/**
	 * Create a new view using the layoutId and add it to containerView. Also returns the inflated view as reference.
	 * @param context
	 * @param containerView
	 * @param layoutId
	 * @return 
	 */
	public static View inflateLayoutToContainer(Context context, View containerView, int layoutId)
	{
		return inflateLayoutToContainerAtIndex(context, containerView, layoutId, -1);
	}
	
	/**
	 * Create a new view using the layoutId and add it to containerView at the provided index. If the given index is below zero the view will be added on the last index of the linear layout.
	 * @param context
	 * @param containerView
	 * @param layoutId
	 * @param index
	 * @return 
	 */
	public static View inflateLayoutToContainerAtIndex(Context context, View containerView, int layoutId, int index)
	{
		View inflatedLayout = null;
		if(context != null && containerView != null && layoutId >= 1 && containerView instanceof ViewGroup)
		{
			ViewGroup container = (ViewGroup) containerView;
			// Inflating with a null root means the layout_* attributes of the inflated root are
			// not applied. The container's default layout params are used instead.
			inflatedLayout = LayoutInflater.from(context).inflate(layoutId, null, false);
			// Any index of 0 or more is passed straight to addView. Negative values append at the
			// end.
			if(index > -1)
			{
				container.addView(inflatedLayout, index);
			}
			else
			{
				container.addView(inflatedLayout);
			}
		}
		return inflatedLayout;
	}
	
	/**
	 * Adds a new Fragment to the FrameLayout using the given key as its tag and optionally adds it to the BackStack.
	 * @param activity The activity in which the fragment will be added
	 * @param frameLayoutId Id of the FrameLayout that will hold the fragment
	 * @param fragment Instance of the Fragment to be added (Please create the instance before using this method)
	 * @param key Key which will also be used as a tag for the added fragment
	 * @param addToBackStack Adds the transaction to the BackStack using the key as name
	 * @param clearOldInstance Removes an existing fragment with the same tag first
	 * @param overrideOldArguments Puts the extras of the activity intent into the fragment arguments
	 * @param hideThisFragment The Fragment that is going to be hidden upon inflating the new fragment
	 * @param fragmentEnterAnimationResId The resource id of the ENTER animation
	 * @param fragmentExitAnimationResId The resource id of the EXIT animation
	 */
	public static void inflateFragment(Activity activity, int frameLayoutId, Fragment fragment, String key, boolean addToBackStack, boolean clearOldInstance, boolean overrideOldArguments, Fragment hideThisFragment, int fragmentEnterAnimationResId, int fragmentExitAnimationResId)
	{
		// Silently does nothing if activity is null or the container id is not in the activity's
		// current layout. fragment itself is not null-checked.
		if(activity != null && frameLayoutId >= 1 && activity.findViewById(frameLayoutId) != null)
		{
			// An arguments bundle is ensured first so the extras below always have somewhere to
			// go.
			if(fragment.getArguments() == null)
			{
				fragment.setArguments(new Bundle());
			}
			if(overrideOldArguments && activity.getIntent().getExtras() != null)
			{
				// Intent extras overwrite argument entries that have the same key.
				fragment.getArguments().putAll(activity.getIntent().getExtras());
			}
			if(clearOldInstance)
			{
				// The old instance is removed in its own transaction, committed before the add
				// transaction is built.
				removeFragment(activity, key);
			}
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			// Animations are set only when both ids are positive. They must be set before add() to
			// apply to it.
			if(fragmentEnterAnimationResId > 0 && fragmentExitAnimationResId > 0)
			{
				ft.setCustomAnimations(fragmentEnterAnimationResId, fragmentExitAnimationResId);
			}
			if(hideThisFragment != null)
			{
				ft.hide(hideThisFragment);
			}
			ft.add(frameLayoutId, fragment, key);
			if(addToBackStack)
			{
				ft.addToBackStack(key);
			}
			try
			{
				// commit() can throw IllegalStateException once the activity state is saved. The
				// transaction is then dropped and only logged.
				ft.commit();
			}
			catch(Exception ex)
			{
				Log.d(ERROR_TAG, ""+ex);
			}
		}
	}
	
	/**
	 * Adds a new Fragment to the FrameLayout using the given key as its tag, without hiding another fragment and without animations.
	 * @param activity The activity in which the fragment will be added
	 * @param frameLayoutId Id of the FrameLayout that will hold the fragment
	 * @param fragment Instance of the Fragment to be added (Please create the instance before using this method)
	 * @param key Key which will also be used as a tag for the added fragment
	 * @param addToBackStack Adds the transaction to the BackStack using the key as name
	 * @param clearOldInstance Removes an existing fragment with the same tag first
	 * @param overrideExistingArguments Puts the extras of the activity intent into the fragment arguments
	 */
	public static void inflateFragment(Activity activity, int frameLayoutId, Fragment fragment, String key, boolean addToBackStack, boolean clearOldInstance, boolean overrideExistingArguments)
	{
		inflateFragment(activity, frameLayoutId, fragment, key, addToBackStack, clearOldInstance, overrideExistingArguments, null, 0, 0);
	}
	
	
	/**
	 * Remove the Fragment with the given key as tag from the activity BackStack and commit the operation. Can be used to remove fragments added without BackStack
	 * @param activity The Activity which contains the BackStack that the Fragment is going to be removed
	 * @param key The key that corresponds to the tag of the Fragment that is going to be removed
	 */
	public static void removeFragment(Activity activity, String key)
	{
		if(activity != null && key != null)
		{
			Fragment f = activity.getFragmentManager().findFragmentByTag(key);
			removeFragment(activity, f);
		}
	}
	
	public static void removeFragmentById(Activity activity, int fragmentId)
	{
		if(activity != null)
		{
			Fragment f = activity.getFragmentManager().findFragmentById(fragmentId);
			removeFragment(activity, f);
		}
	}
	
	public static void removeFragmentByTag(Activity activity, String tag)
	{
		removeFragment(activity, tag);
	}
	
	/**
	 * Skipped while the activity is finishing. A failing commit is silently ignored.
	 */
	public static void removeFragment(Activity activity, Fragment f)
	{
		if(f != null && activity != null && !activity.isFinishing())
		{
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			ft.remove(f);
			try
			{
				ft.commit();
			}
			catch(Exception ex)
			{
			}
		}
	}
	
	/**
	 * Returns true if the fragment exists
	 * @param activity
	 * @param key
	 * @return 
	 */
	public static boolean isFragmentFound(Activity activity, String key)
	{
		boolean isFound = false;
		if(activity != null && key != null)
		{
			Fragment f = activity.getFragmentManager().findFragmentByTag(key);
			isFound = f != null;
		}
		return isFound;
	}
	
	
	/**
	 * Hide the Fragment with the given tag without taking it out of the BackStack
	 * @param activity The activity that contains the Fragment in its BackStack
	 * @param key The tag of the Fragment that is going to be hidden
	 * @return The reference of the Fragment that was hidden, null if it was not found
	 */
	public static Fragment hideFragment(Activity activity, String key)
	{
		Fragment f = null;
		if(activity != null && key != null)
		{
			f = activity.getFragmentManager().findFragmentByTag(key);
			if(f != null)
			{
				FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
				try
				{
					ft.hide(f).commit();
				}
				catch(Exception ex)
				{
					
				}
			}
		}
		return f;
	}
	
	/**
	 * Show the Fragment with the given tag without taking it out of the BackStack
	 * @param activity The activity that contains the Fragment in its BackStack
	 * @param key The tag of the Fragment that is going to be shown
	 */
	public static Fragment showFragment(Activity activity, String key, boolean addToBackStack)
	{
		Fragment f = null;
		if(activity != null && key != null)
		{
			f = activity.getFragmentManager().findFragmentByTag(key);
			if(f != null)
			{
				FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
				// Naming the back stack entry by key lets a back press undo the show.
				if(addToBackStack)
				{
					ft.addToBackStack(key);
				}
				try
				{
					ft.show(f).commit();
				}
				catch(Exception ex)
				{
					
				}
			}
		}
		return f;
	}
	
	/**
	 * Show the Fragment with the given tag without taking it out of the BackStack
	 * @param activity The activity that contains the Fragment in its BackStack
	 * @param key The tag of the Fragment that is going to be shown
	 */
	public static Fragment showFragment(Activity activity, String key)
	{
		return showFragment(activity, key, false);
	}
}
