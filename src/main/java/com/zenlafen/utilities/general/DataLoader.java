package com.zenlafen.utilities.general;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a list of models from a URL with a Parser chosen by its API format. It retries failed
 * requests and hands the result to a single-item or a list callback. The running task is kept in
 * an optional wrapper so callers can cancel it.
 */
public class DataLoader {
	
	private static final String LOG_TAG_ERROR = "DATA-LOADER-ERROR";
	private static String logTagError = LOG_TAG_ERROR;
	/**
	 * This counts retries after the first failure, so 3 allows up to 4 requests: counts 3, 2, 1
	 * and 0, where a failure at 0 is delivered to the callback.
	 */
	private static final int TRIAL_COUNT_DATA_LOADING_SERVER = 3;
	
	/**
	 * It is used to keep the running async task in the given wrapper, so it can be cancelled.
	 * @param asyncTaskWrapper async task wrapper.
	 * @param asyncTask async task.
	 */
	private static void setTaskInWrapper(Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper, AsyncTask<?, ?, ?> asyncTask) {
		if (asyncTaskWrapper != null) {
			asyncTaskWrapper.setObject(asyncTask);
		}
	}
	
	/**
	 * It is used to handle data received from server.
	 * @param asyncTaskWrapper wrapper of the running async task.
	 * @param models data list
	 * @param error possible errors within data receive
	 * @param apiUrl API url
	 * @param parser parser
	 * @param preferencesTag application's preferences tag.
	 * @param onErrorTrialCountDecreasingValue decreasing trial count per each error from server.
	 * @param thisContext feeder's view container of given models
	 * @param loaderCallback loader's callback.
	 * @return the retry task, or <code>null</code> if no retry was started.
	 */
	@SuppressWarnings("unchecked")
	private static <T> AsyncTask<?, ?, ?> handleDataReceivedFromServer(final Context context,
			final Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper,
			final List<T> models, Exception error, 
			final String apiUrl, final Parser<T> parser, 
			final String preferencesTag, int onErrorTrialCountDecreasingValue,
			final Object thisContext,
			LoaderCallback<T> loaderCallback) {
		AsyncTask<?, ?, ?> processAsyncTask = null;
		// Every failed attempt is logged, including the last one that is passed to the callback.
		if (error != null) {
			Log.d(logTagError, new StringBuilder(error.toString())
								.append(" ").append("trial=").append(onErrorTrialCountDecreasingValue).toString());
		}
		// Each retry passes the count minus one, so retrying stops once a failure arrives with
		// count 0.
		if (error != null && onErrorTrialCountDecreasingValue > 0) {
			if (parser.getAPIFormat() == Parser.APIFormat.JSON_ARRAY)
				processAsyncTask = loadDataFromServerJSonArray(context, asyncTaskWrapper, apiUrl, parser, preferencesTag,
						onErrorTrialCountDecreasingValue - 1,
						thisContext, loaderCallback);
			else if (parser.getAPIFormat() == Parser.APIFormat.JSON_OBJECT) {
				processAsyncTask = loadDataFromServerJSonObject(context, asyncTaskWrapper, apiUrl, parser, preferencesTag,
						onErrorTrialCountDecreasingValue - 1,
						thisContext, loaderCallback);
			}
			// The wrapper now holds the retry task, so a cancel through it reaches the attempt
			// that is actually running.
			setTaskInWrapper(asyncTaskWrapper, processAsyncTask);
		} else {
			// A single-item callback gets the first model, or null when the list is null or empty.
			// Any other callback is cast to the list type. A null callback passes both checks and
			// receives nothing.
			if (loaderCallback instanceof LoaderCallbackSingle) {
				LoaderCallbackSingle<T> loaderCallbackSingle = (LoaderCallbackSingle<T>) loaderCallback;
				T model = null;
				if (models != null && models.size() > 0) {
					model = models.get(0);
				}
				if (loaderCallbackSingle != null) {
					loaderCallbackSingle.onSingleDataReceived(model, error);
				}	
			}
			else
			{
				LoaderCallbackList<T> loaderCallbackList = (LoaderCallbackList<T>) loaderCallback;
				if (loaderCallbackList != null) {
					loaderCallbackList.onDataReceived(models, error);
				}
			}
						
			// Clearing the wrapper after final delivery shows that no task is running any more.
			setTaskInWrapper(asyncTaskWrapper, null);
		}
		return processAsyncTask;
	}
	
	/**
	 * It is used to load data from a given object, or from server if no object or callback is given.
	 * @param asyncTaskWrapper wrapper of the running async task.
	 * @param apiUrl API Url
	 * @param parser parser
	 * @param preferencesTag application's preferences tag.
	 * @param data given data
	 * @param isOnErrorLoadFromServer if delivering the data fails, data will be loaded from server when this value is true.
	 * @param thisContext feeder's view container of given models
	 * @param loaderCallback loader's callback.
	 * @return the started task, or <code>null</code> if none was started.
	 */
	@SuppressWarnings("unchecked")
	private static <T> AsyncTask<?, ?, ?> loadDataFromObject(
			Context context,
			final Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper, 
			final String apiUrl, Parser<T> parser, String preferencesTag,
			Object data, final boolean isOnErrorLoadFromServer,
			Object thisContext,
			LoaderCallback<T> loaderCallback) {
		AsyncTask<?, ?, ?> processAsyncTask = null;
		// This unchecked cast does not check anything at runtime. A wrong type only fails at the
		// List cast or inside the callback.
		T model = (T)data;
		try
		{
			// With no data or no callback, the server is always queried, whatever
			// isOnErrorLoadFromServer says.
			if (model != null && loaderCallback != null)
			{
				if (loaderCallback instanceof LoaderCallbackSingle) {
					LoaderCallbackSingle<T> loaderCallbackSingle = (LoaderCallbackSingle<T>) loaderCallback;
					loaderCallbackSingle.onSingleDataReceived(model, null);
				}
				else
				{
					LoaderCallbackList<T> loaderCallbackList = (LoaderCallbackList<T>) loaderCallback;
					loaderCallbackList.onDataReceived((List<T>)data, null);
				}
			}
			else
			{
				processAsyncTask = loadData(
						context,
						asyncTaskWrapper, 
						apiUrl, parser, preferencesTag,
						true, thisContext,
						loaderCallback);
			}
		}catch(ClassCastException cce)
		{
			// Data of an unexpected type is ignored.
		}catch(Exception exception)
		{
			// Any other exception, including one thrown by the callback, falls back to the server
			// only when isOnErrorLoadFromServer is true. Otherwise nothing is delivered.
			if (isOnErrorLoadFromServer) {
				processAsyncTask = loadData(
						context,
						asyncTaskWrapper, 
						apiUrl, parser, preferencesTag,
						true, thisContext,
						loaderCallback);
			}
		}
		// The wrapper holds the server task, or null when the data was delivered directly or
		// dropped.
		setTaskInWrapper(asyncTaskWrapper, processAsyncTask);
		return processAsyncTask;
	}
	
	/**
	 * It is used to load data from server using XML API format.
	 * @param asyncTaskWrapper wrapper of the running async task.
	 * @param apiUrl API Url
	 * @param parser parser
	 * @param preferencesTag application's preferences tag.
	 * @param onErrorTrialCountDecreasingValue decreasing trial count per each error from server.
	 * @param thisContext feeder's view container of given models
	 * @param loaderCallback loader's callback.
	 * @return the started task.
	 */
	private static <T> AsyncTask<?, ?, ?> loadDataFromServerXML(
			final Context context,
			final Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper, 
			final String apiUrl, final Parser<T> parser, 
			final String preferencesTag, final int onErrorTrialCountDecreasingValue,
			final Object thisContext,
			LoaderCallback<T> loaderCallback) {
		final LoaderCallback<T> fLoaderCallback = loaderCallback;
		// The result goes through the same handling as the JSON loaders, so failures count against
		// onErrorTrialCountDecreasingValue.
		AsyncTask<?, ?, ?> processAsyncTask = APIListHandler.loadData(context, parser, apiUrl, new APIListHandler.APIHandlerCallbackSingle<T>() {
			
			@Override
			public void done(List<T> models, Exception error) {
				handleDataReceivedFromServer(context, asyncTaskWrapper, models, error, 
								apiUrl, parser, preferencesTag, onErrorTrialCountDecreasingValue, thisContext, fLoaderCallback);				
			}
		});
		setTaskInWrapper(asyncTaskWrapper, processAsyncTask);
		return processAsyncTask;
	}
	
	/**
	 * It is used to load data from server using JSONArray API format.
	 * @param asyncTaskWrapper wrapper of the running async task.
	 * @param apiUrl API Url
	 * @param parser parser
	 * @param preferencesTag application's preferences tag.
	 * @param onErrorTrialCountDecreasingValue decreasing trial count per each error from server.
	 * @param thisContext feeder's view container of given models
	 * @param loaderCallback loader's callback.
	 * @return the started task.
	 */
	private static <T> AsyncTask<?, ?, ?> loadDataFromServerJSonArray(
			final Context context,
			final Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper, 
			final String apiUrl, final Parser<T> parser, 
			final String preferencesTag, final int onErrorTrialCountDecreasingValue,
			final Object thisContext,LoaderCallback<T> loaderCallback) {
		final LoaderCallback<T> fLoaderCallback = loaderCallback;
		AsyncTask<?, ?, ?> processAsyncTask = APIHandler.getJSonArrayFromUrl(apiUrl, new APIHandler.JSonArrayResultCallback() {
			
			@Override
			public void success(JSONArray res) {
				List<T> models = null;
				Exception error = null;
				// Any exception from parse, not only JSONException, counts as a failed attempt and
				// can trigger a retry.
				try {
					models = parser.parse(res);
				} catch (JSONException exception) {
					error = exception;
				} catch (Exception exception) {
					error = exception;
				}
				if (error != null) {
					Log.d(logTagError, error + "");
				}
				handleDataReceivedFromServer(context, asyncTaskWrapper, models, error, 
						apiUrl, parser, preferencesTag, onErrorTrialCountDecreasingValue, thisContext, fLoaderCallback);
			}
			
			@Override
			public void error(String error, boolean isCancelled) {
				// A cancelled request ends silently: there is no retry and no callback, and the
				// wrapper keeps the cancelled task.
				if (!isCancelled) {
					handleDataReceivedFromServer(context, asyncTaskWrapper, null, new Exception(error), 
							apiUrl, parser, preferencesTag, onErrorTrialCountDecreasingValue, thisContext, fLoaderCallback);
				}
			}
		});
		setTaskInWrapper(asyncTaskWrapper, processAsyncTask);
		return processAsyncTask;
	}
	
	/**
	 * It is used to load data from server using JSONObject API format.
	 * @param asyncTaskWrapper wrapper of the running async task.
	 * @param apiUrl API Url
	 * @param parser parser
	 * @param preferencesTag application's preferences tag.
	 * @param onErrorTrialCountDecreasingValue decreasing trial count per each error from server.
	 * @param thisContext feeder's view container of given models
	 * @param loaderCallback loader's callback.
	 * @return the started task.
	 */
	private static <T> AsyncTask<?, ?, ?> loadDataFromServerJSonObject(
			final Context context,
			final Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper, 
			final String apiUrl, final Parser<T> parser, 
			final String preferencesTag, final int onErrorTrialCountDecreasingValue,
			final Object thisContext, LoaderCallback<T> loaderCallback) {
		final LoaderCallback<T> fLoaderCallback = loaderCallback;
		AsyncTask<?, ?, ?> processAsyncTask = APIHandler.getJSonObjectFromUrl(apiUrl, new APIHandler.JSonObjectResultCallback() {
			
			@Override
			public void success(JSONObject res) {
				List<T> models = null;
				Exception error = null;
				try {
					models = parser.parse(res);
				} catch (JSONException exception) {
					error = exception;
				} catch (Exception exception) {
					error = exception;
				}
				if (error != null) {
					Log.d(logTagError, error + "");
				}
				handleDataReceivedFromServer(context, asyncTaskWrapper, models, error, 
						apiUrl, parser, preferencesTag, onErrorTrialCountDecreasingValue, thisContext, fLoaderCallback);
			}
			
			@Override
			public void error(String error, boolean isCancelled) {
				if (!isCancelled) {
					handleDataReceivedFromServer(context, asyncTaskWrapper, null, new Exception(error), 
							apiUrl, parser, preferencesTag, onErrorTrialCountDecreasingValue, thisContext, fLoaderCallback);
				}
			}
		});
		setTaskInWrapper(asyncTaskWrapper, processAsyncTask);
		return processAsyncTask;
	}
	
	/**
	 * It is used to load data from server, using the API format of the given parser.<br/>
	 * Failed requests are retried up to {@link #TRIAL_COUNT_DATA_LOADING_SERVER} times.
	 * @param asyncTaskWrapper wrapper of the running async task.
	 * @param apiUrl API Url
	 * @param parser parser
	 * @param preferencesTag application's preferences tag.
	 * @param thisContext feeder's view container of given models
	 * @param loaderCallback loader's callback.
	 * @return the started task, or <code>null</code> if the API format is not supported.
	 */
	public static <T> AsyncTask<?, ?, ?> loadData(
			final Context context,
			final Wrapper<AsyncTask<?, ?, ?>> asyncTaskWrapper, 
			final String apiUrl, final Parser<T> parser,
			String preferencesTag, boolean isRefreshData,
			final Object thisContext, LoaderCallback<T> loaderCallback) {		
		AsyncTask<?, ?, ?> processAsyncTask = null;
		// This overwrites the parser's flag with IGNORE_PARSING_ERRORS (false) on every call,
		// whatever the caller set before.
		parser.setIgnoreParsingErrors(IGNORE_PARSING_ERRORS);
		{
			// Load from Server
			if (parser.getAPIFormat() == Parser.APIFormat.JSON_ARRAY) {
				// Every call to loadData starts with the full TRIAL_COUNT_DATA_LOADING_SERVER.
				processAsyncTask = loadDataFromServerJSonArray(context,
						asyncTaskWrapper, apiUrl, parser, preferencesTag,
						TRIAL_COUNT_DATA_LOADING_SERVER, thisContext, loaderCallback);
			} else if (parser.getAPIFormat() == Parser.APIFormat.JSON_OBJECT) {
				processAsyncTask = loadDataFromServerJSonObject(context,
						asyncTaskWrapper, apiUrl, parser, preferencesTag,
						TRIAL_COUNT_DATA_LOADING_SERVER, thisContext, loaderCallback);
			}
			setTaskInWrapper(asyncTaskWrapper, processAsyncTask);
		}
		return processAsyncTask;
	}	
	
	private static final boolean IGNORE_PARSING_ERRORS = false;
	
	/**
	 * This is a marker type. The loader checks for LoaderCallbackSingle and otherwise casts to
	 * LoaderCallbackList, so an implementation should extend one of the two.
	 */
	public static interface LoaderCallback<T> { }
	
	public static interface LoaderCallbackList<T> extends LoaderCallback<T>
	{
		/**
		 * It is used to notify when new data list has been received.
		 * @param data list of received data.
		 * @param error any errors occurred within receiving process.
		 */
		public void onDataReceived(List<T> data, Exception error);
	}
	
	public static interface LoaderCallbackSingle<T> extends LoaderCallback<T>
	{
		/**
		 * It is used to notify when new data has been received.
		 * @param data received data.
		 * @param error any errors occurred within receiving process.
		 */
		public void onSingleDataReceived(T data, Exception error);
	}
}
