package com.zenlafen.utilities.general;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks device connectivity and whether a URL answers with HTTP 200. The URL check runs in the
 * background and reports the result through a callback.
 */
public class Network {

	/**
	 * This is a success callback class that listens for the networking result
	 */
	public interface SuccessResultCallback
	{

		/**
		 * On success result
		 */
		void success();
		/**
		 * On error result
		 * @param error its exception if there is any.
		 */
		void error(Exception error);
	}
	
	private SuccessResultCallback responseBlock;
	
	/**
	 * It is used to check for the given URL.
	 * @param url
	 * @return <code>null</code> if the url answers with response code 200, else the error.
	 */
	private static Exception urlAvailable(String url)
	{
		Exception exception = null;
		
		try {
			URL urlObj = new URL(url);

			HttpURLConnection con = (HttpURLConnection) urlObj
					.openConnection();

			// Any status other than 200, for example 204, counts as unavailable.
			if (con.getResponseCode() != 200) {
				exception = new Exception("Response 200");
			}
		} catch (Exception e) {
			exception = e;
		}
		
		return exception;
	}
	
	public static class BooleanResult
	{
		public boolean success;
		public Exception error;
		
		public BooleanResult(boolean success, Exception error)
		{
			this.success = success;
			this.error = error;
		}
		
		public BooleanResult(boolean success)
		{
			this(success, null);
		}
	}
	
	/**
	 * HTTP Check success/error callback-based request.
	 * @param url
	 * @param theBlock
	 */
	public static void checkUrlAvailable(String url, SuccessResultCallback theBlock)
	{
		// A new instance is created per call because an AsyncTask can execute only once. theBlock
		// must be non-null, since onPostExecute calls it without a check.
		Network inst = new Network();
		inst.responseBlock = theBlock;
		inst.initConnectionCheckTask();
		// With AsyncTask, execute must be called from the main thread, and the callback runs
		// there.
		inst.connCheckTask.execute(url);
	}
	
	private void initConnectionCheckTask() {
	
		if (connCheckTask == null)
			connCheckTask = new ConnectionCheckTask();
	}

	private ConnectionCheckTask connCheckTask;
	
	/**
	 * This is a helpful extension used to check for connection 
	 * availability for the given URL.
	 */
	private class ConnectionCheckTask extends AsyncTask<String, Void, BooleanResult>
	{

		@Override
		protected BooleanResult doInBackground(String... params) {
			Exception error = urlAvailable(params[0]);
			return new BooleanResult(error == null, error);
		}
		
		@Override
		protected void onPostExecute(BooleanResult result) {
			//Return results to the callback.
			if (result.success)
				responseBlock.success();
			else
				responseBlock.error(result.error);
		}
		
	}
	
	/**
	 * It is used to get the connectivity manager in order to check for internet for the given context
	 * @param context Application context [Activity, Service, ...].
	 * @return connectivity manager
	 */
	public static ConnectivityManager getConnectivityManager(Context context)
	{
		ConnectivityManager connManager = null;
		
		if (context != null)
		{
			Object connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The instanceof check also covers a null service.
			if (connectivityService instanceof ConnectivityManager) {
				connManager = (ConnectivityManager) connectivityService;
			}
		}
		
		return connManager; 
	}

	
	/**
	 * It is used to get the networking information for the given context
	 * @param context context [Activity, Service, ...]
	 * @return network info
	 */
	public static NetworkInfo getActiveNetworkInfo(Context context)
	{
		NetworkInfo networkInfo =null;
		
		if (context != null)
		{
			ConnectivityManager cm = getConnectivityManager(context); 
			
			if (cm != null)
			{
				networkInfo = cm.getActiveNetworkInfo();
			}
		}
		
		return networkInfo;
	}
	
	/**
	 * It is used to check whether there is a network connection given a certain context
	 * @param context Application context [Activity, Service, ...]
	 * @return [true]: Network is available, [false] Otherwise.
	 */
	public static boolean isNetworkingAvailable(Context context)
	{
		NetworkInfo networkInfo = getActiveNetworkInfo(context); 
		
		// Both the available and connected flags are required. A null context or no active network
		// gives false.
		boolean result = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
		
		return result;
	}
	
}
