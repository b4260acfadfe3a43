/*
 * Base for form dialogs that hand their collected data to a listener when they close. Both the OK
 * and close buttons call populate and pass its result, together with the layout id, before
 * dismissing. Subclasses supply populate. With a null listener, either button just dismisses the
 * dialog.
 */
package com.zenlafen.insurance.sagiyogev.entities;

import android.content.Context;
import android.view.View;

import com.zenlafen.insurance.sagiyogev.R;
import com.zenlafen.utilities.extensions.ZenlafenDialog;

public abstract class InsuranceDialog extends ZenlafenDialog
{

	private OnDoneListener mOnDoneListener;

	public interface OnDoneListener
	{
		/**
		 * layout tells the receiver which form the data came from, because one listener can serve
		 * several dialogs.
		 */
		public void done(int layout, Object data);
	}

	public InsuranceDialog(Context context, final int layoutResID, OnDoneListener listener)
	{
		super(context, layoutResID);
		setOnDoneListener(listener);

		findViewById(R.id.af_ok).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mOnDoneListener != null)
					mOnDoneListener.done(layoutResID, populate());
				dismiss();
			}
		});

		findViewById(R.id.af_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mOnDoneListener != null)
					mOnDoneListener.done(layoutResID, populate());
				dismiss();
			}
		});
	}

	public void setOnDoneListener(OnDoneListener listener)
	{
		mOnDoneListener = listener;
	}

	/**
	 * Called on the UI thread when either button is pressed, before dismiss, so the views still
	 * hold their input.
	 */
	protected abstract Object populate();

}
