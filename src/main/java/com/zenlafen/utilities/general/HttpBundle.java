package com.zenlafen.utilities.general;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * This is a generic HTTP Manager class that helps releasing apache http resources, such as {@link HttpGet} and {@link HttpClient}.<br/>
 */
public class HttpBundle {

	private HttpClient httpClient;
	private HttpGet httpGet;
		
	/**
	 * It is used to abort current http get.
	 */
	public void abortHttpGet()
	{
		if (httpGet != null)
		{
			// The abort runs on its own thread, so the calling thread does not wait for it.
			AbortHttpGetThread abortHttpGetThread = new AbortHttpGetThread(httpGet);
			abortHttpGetThread.start();
		}
	}
	
	/**
	 * It is used to store the http client and the http get, so the http get can be aborted later.
	 * @param httpClient
	 * @param httpGet
	 */
	public void setBundle(HttpClient httpClient, HttpGet httpGet)
	{
		// Only httpGet is used by abortHttpGet; httpClient is only stored.
		this.httpClient = httpClient;
		this.httpGet = httpGet;
	}
	
	/**
	 * @return current HttpClient
	 */
	public HttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * Set current HttpClient for later use.
	 * @param httpClient
	 */
	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * @return current httpGet
	 */
	public HttpGet getHttpGet() {
		return httpGet;
	}

	/**
	 * Set current httpGet for later use.
	 * @param httpGet
	 */
	public void setHttpGet(HttpGet httpGet) {
		this.httpGet = httpGet;
	}

	/**
	 * This is the HttpGet Abort Thread. It is used to abort the given httpGet in background.
	 */
	private class AbortHttpGetThread extends Thread
	{
		private HttpGet abortingHttpGet;
		
		public AbortHttpGetThread(HttpGet httpGet)
		{
			abortingHttpGet = httpGet;
		}
		
		@Override
		public void run() {
			super.run();
			if (abortingHttpGet != null)
			{
				// Exceptions from abort are ignored, for example when the request has already
				// finished.
				try{abortingHttpGet.abort();}catch(Exception e){}
			}
		}
	}
}
