package com.zenlafen.utilities.extensions;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/**
 * A launch screen that hands over to the next activity after a delay.
 */
public class ZenlafenSplashActivity extends Activity
{

	/**
	 * Starts next after delayMillis and finishes this activity.
	 */
	protected void splash(final Class<? extends Activity> next, long delayMillis)
	{
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				startActivity(new Intent(ZenlafenSplashActivity.this, next));
				finish();
			}
		}, delayMillis);
	}
}
