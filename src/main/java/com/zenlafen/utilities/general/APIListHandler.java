/*
 * Downloads one or more URLs in the background, parses each stream into a list with a Parser, and
 * reports per-URL lists and exceptions through two maps keyed by URL. loadData first checks
 * connectivity. When offline it asks the static alert handler to show an alert that can retry the
 * same call, and returns null. Otherwise it builds an instance whose map callback extracts the
 * single URL's entry for the caller, and starts LoadDataTask in parallel or in series depending on
 * the static parallelTasks flag. The alert handler and that flag are static, so they are shared by
 * every load.
 */
package com.zenlafen.utilities.general;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class APIListHandler <T>{

    private APIListHandler.APIHandlerCallback<T> callback;
    private APIListHandler.APIHandlerCallbackSingle<T> callbackSingle;
    /**
     * Written by LoadDataTask on the background thread and read in onPostExecute or onCancelled.
     * Both maps stay null until doInBackground starts.
     */
    private Map<String, List<T>> resultMap;
    private Map<String, Exception> exceptionMap;
    private Context context;
    private APIListHandler<T>.LoadDataTask loadTask;

    /**
     * Public, static and mutable, read at each loadData call to choose the executor.
     */
    public static boolean parallelTasks = true;

    /**
     * While null, an offline loadData returns null and never calls the caller's callback.
     */
    private static INoConnectionAlertHandler noConnectionAlertHandler = null;

    public static void init(INoConnectionAlertHandler noConnAlertHandler){
        noConnectionAlertHandler = noConnAlertHandler;
    }

    public static INoConnectionAlertHandler getNoConnectionAlertHandler() {
        return noConnectionAlertHandler;
    }


    public static void setNoConnectionAlertHandler(INoConnectionAlertHandler noConnectionAlertHandler) {
        APIListHandler.noConnectionAlertHandler = noConnectionAlertHandler;
    }


    public static <T> AsyncTask<?,?,?> loadData(final Context context,
                                             final Parser<T> parser,
                                             final String url,
                                             final APIHandlerCallbackSingle<T> callback){

        if(!Network.isNetworkingAvailable(context)){

            if(noConnectionAlertHandler != null){
                noConnectionAlertHandler.showNoConnectionAlert(context, new ICallback() {
                    @Override
                    public void result(Object... object) {
                        // Retries with the same arguments, so if the device is still offline the
                        // alert is offered again. The new task is not returned to anyone, so the
                        // retry cannot be cancelled by the original caller.
                        loadData(context, parser, url, callback);
                    }
                });
            }

            return null;
        }

        APIListHandler<T> inst = new APIListHandler<T>(context);
        inst.setCallback(new APIListHandler.APIHandlerCallback<T>() {
            @Override
            public void done(Map<String, List<T>> items, Map<String, Exception> error) {

                // The null checks cover a cancellation before doInBackground ran, when both maps
                // are still null and the caller receives (null, null).
                List<T> itms = (items == null) ? null : items.get(url);
                Exception e = (error == null) ? null : error.get(url);

                // On failure the list is null and the exception is set; on success the list comes
                // from the parser and the exception is null.
                callback.done(itms,e);
            }
        });

        inst.initLoadTask(parser);

        // executeOnExecutor exists only from HONEYCOMB on. The thread pool lets several loads run
        // at once, while execute uses the default executor.
        if(isParallelTasks() && android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.HONEYCOMB) {
            inst.getLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
        else {
            inst.getLoadTask().execute(url);
        }

        return inst.getLoadTask();
    }

    public static boolean isParallelTasks() {
        return parallelTasks;
    }

    public static void setParallelTasks(boolean parallelTasks) {
        APIListHandler.parallelTasks = parallelTasks;
    }



    public void cancelTask(boolean interrupt){

        // Passing true may interrupt a download in progress; the callback then runs from
        // onCancelled with whatever the maps hold.
        if(loadTask != null) loadTask.cancel(interrupt);

    }

    public APIListHandler(Context context){
        super();
        this.context = context;


        callback = null;
        callbackSingle = null;
        resultMap = null;
        exceptionMap = null;
        loadTask = null;

    }

    public void initLoadTask(Parser<T> parser){
        // Only the first call creates the task and later parsers are ignored, because a task
        // executes once.
        if(loadTask == null) loadTask = new LoadDataTask(parser);
    }


    public APIListHandler.APIHandlerCallback<?> getCallback() {
        return callback;
    }


    public void setCallback(APIListHandler.APIHandlerCallback<T> callback) {
        this.callback = callback;
    }


    public APIListHandler.APIHandlerCallbackSingle<?> getCallbackSingle() {
        return callbackSingle;
    }


    public void setCallbackSingle(APIListHandler.APIHandlerCallbackSingle<T> callbackSingle) {
        this.callbackSingle = callbackSingle;
    }


    public APIListHandler<T>.LoadDataTask getLoadTask() {
        return loadTask;
    }


    public Map<String, List<T>> getResult() {
        return resultMap;
    }


    public interface APIHandlerCallback<M> {

        void done(Map<String, List<M>> items, Map<String, Exception> errors);

    }


    public interface APIHandlerCallbackSingle<M> {

        void done(List<M> items, Exception error);

    }


    private class LoadDataTask extends AsyncTask<String, Void, Void> {

        Parser<T> parser;


        public LoadDataTask(Parser<T> parser){
            super();
            this.parser = parser;
        }


        @Override
        protected Void doInBackground(String... strings) {

            resultMap = new HashMap<String, List<T>>();
            exceptionMap = new HashMap<String,Exception>();

            // Each URL is handled independently, and every exception is stored instead of thrown,
            // so one failing URL does not stop the rest.
            for(String urlString : strings){

                Exception ex = null;
                List<T> list = null;

                try {

                    InputStream in = APIHandler.downloadUrl(urlString);

                    list = parser.parse(in);

                } catch(IOException ie) {


                        ex = ie;

                }catch(XmlPullParserException xe) {


                        ex = xe;

                }
                catch(Exception e) {


                        ex = e;

                }

                // Every URL gets an entry even on failure. A URL repeated in the arguments keeps
                // only its last outcome.
                resultMap.put(urlString,list);
                exceptionMap.put(urlString,ex);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread after all URLs are processed.
            if(callback != null) callback.done(resultMap,exceptionMap);
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();

            // AsyncTask calls this instead of onPostExecute after cancellation, so the maps may be
            // partly filled or still null.
            if(callback != null) callback.done(resultMap,exceptionMap);
        }

    }

}
