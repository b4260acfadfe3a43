/*
 * Runs background work behind a progress dialog. The constructor builds the dialog from a message
 * resource. onPreExecute shows it and onPostExecute dismisses it, both on the UI thread.
 */
package com.zenlafen.utilities.extensions;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * An AsyncTask that shows a progress dialog with the given message while it runs.
 */
public abstract class ZenlafenAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{

	private ProgressDialog progressDialog;

	public ZenlafenAsyncTask(Context context, int messageResId)
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(messageResId));
		// Back cannot dismiss the dialog, so it stays up until the task's result arrives.
		progressDialog.setCancelable(false);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Result result)
	{
		super.onPostExecute(result);
		progressDialog.dismiss();
	}
}
