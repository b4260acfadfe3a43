/*
 * A HorizontalScrollView that manages a single horizontal LinearLayout child, the view container.
 * It creates the container on demand and adds views to its end, or to its start in right-to-left
 * mode. removeAllViews, removeViewContainer and setViewContainer each detach the child and reset
 * the field together, keeping the field in step with what is actually attached. resetPosition
 * posts its scroll to run later on the view's message queue instead of scrolling immediately.
 */
package com.zenlafen.utilities.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalScrollViewEx extends HorizontalScrollView
{
	private LinearLayout viewContainer = null;
	private boolean rightToLeft = false;
	
	
	public HorizontalScrollViewEx(Context context)
	{
		super(context);
	}
	
	public HorizontalScrollViewEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void removeAllViews()
	{
		// Clears the field first, so a later addToViewContainer builds a new container instead of
		// adding to a detached one.
		removeViewContainer();
		super.removeAllViews();
	}
	
	public void resetPosition(final boolean withAnimation)
	{
		// Runs on the UI thread after a 1 ms delay, not within the caller's current work.
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Scrolling is posted with a short delay
				if(withAnimation)
				{
					fullScroll(FOCUS_RIGHT);
				}
				else if(getViewContainer() != null)
				{
					// Without animation, scrolls right by the container's full measured width,
					// enough to reach the right end starting from the left.
					scrollBy(getViewContainer().getMeasuredWidth(), 0);
				}
			}
		}, 1);
	}
	
	public void initViewContainer()
	{
		// An existing container is reused by emptying it; the scroll bars are hidden only when a
		// container is first created.
		if(viewContainer != null)
		{
			removeViewContainerAllViews();
		}
		else
		{
			setVerticalScrollBarEnabled(false);
			setHorizontalScrollBarEnabled(false);
			
			viewContainer = new LinearLayout(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			viewContainer.setLayoutParams(params);
			viewContainer.setOrientation(LinearLayout.HORIZONTAL);
			
			addView(viewContainer);
		}
	}
	
	public void viewContainerNewInstance()
	{
		removeViewContainer();
		initViewContainer();
	}
	
	public void addToViewContainer(View v)
	{
		if(viewContainer == null)
		{
			initViewContainer();
		}
		
		if(rightToLeft)
		{
			// Index 0 inserts before the existing children, so the most recently added view
			// appears leftmost.
			viewContainer.addView(v, 0);
		}
		else
		{
			viewContainer.addView(v);
		}
	}
	
	public int getViewContainerChildCount()
	{
		return (viewContainer == null) ? 0 :viewContainer.getChildCount();
	}
	
	public void removeViewContainer()
	{
		if(viewContainer != null)
		{
			removeView(viewContainer);
		}
		viewContainer = null;
	}
	
	public void removeViewContainerAllViews()
	{
		if(viewContainer != null)
		{
			viewContainer.removeAllViews();
		}
	}
	
	public LinearLayout getViewContainer()
	{
		return viewContainer;
	}
	
	/**
	 * Detaches the current container first; passing null leaves no container at all.
	 */
	public void setViewContainer(LinearLayout viewContainer)
	{
		removeViewContainer();
		this.viewContainer = viewContainer;
		if(this.viewContainer != null)
		{
			addView(viewContainer);
		}
	}
	
	public void setViewContainer(View viewContainer)
	{
		if(viewContainer instanceof LinearLayout)
		{
			setViewContainer((LinearLayout) viewContainer);
		}
	}
	
	public boolean isRightToLeft()
	{
		return rightToLeft;
	}
	
	public void setRightToLeft(boolean rightToLeft)
	{
		this.rightToLeft = rightToLeft;
	}
	
}
