/*
 * Fetches text over HTTP GET and hands it, raw or parsed with org.json, to callbacks on the UI
 * thread, and reads typed values out of JSON with a fallback default. getJSonObjectFromUrl,
 * getJSonArrayFromUrl and getJSonArrayFromJSonObjectFromUrlAndKey each wrap the caller's callback
 * in a StringResultCallback and pass it to getStringDataFromUrl. That method builds a fresh
 * APIHandler whose StringDataFromUrlTask runs getResponseWithUrl in the background.
 * getResponseWithUrl pulls its stream through getInputStreamWithUrl and always returns a
 * StringResult, which onPostExecute or onCancelled routes to the stored callback. downloadUrl is a
 * separate HttpURLConnection path used by APIListHandler.
 */
package com.zenlafen.utilities.general;

import android.R;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class APIHandler {

    /**
     * Sent as the error description, with cancellation set to true, when the string task is
     * cancelled.
     */
    public static String CANCELED = "CANCELED";
    /**
     * Public, mutable and read on each downloadUrl call, so a change affects only later
     * connections; 18000 ms is 18 seconds. The Apache client path in getInputStreamWithUrl does
     * not use these timeouts.
     */
    public static int READ_TIMEOUT_MS = 18000;
    public static int CONNECT_TIMEOUT_MS = 18000;

    /**
     * Created lazily by initStringDataTask. An AsyncTask can execute only once, so
     * getStringDataFromUrl makes a new APIHandler for every request.
     */
    private APIHandler.StringDataFromUrlTask stringDataTask;

    /**
     * Must be set before the task runs, because onPostExecute and onCancelled call it without a
     * null check.
     */
    private APIHandler.StringResultCallback responseBlock;


    private void initStringDataTask() {
        if (stringDataTask == null) stringDataTask = new APIHandler.StringDataFromUrlTask();
    }


    // Given a string representation of a URL, sets up a connection and gets an input stream.
    public static InputStream downloadUrl(String urlString) throws IOException {
        // A malformed string throws MalformedURLException, which is an IOException, so callers see
        // it through the declared throws clause.
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(READ_TIMEOUT_MS /* milliseconds */);
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        // The caller owns and must close the stream. HttpURLConnection throws IOException here for
        // error statuses such as 404 instead of returning a stream.
        return conn.getInputStream();
    }


    public static InputStream getInputStreamWithUrl(String url,HttpBundle httpBundle)
            throws Exception{

        // A new client is created on every call, so no connection state is shared between
        // requests.
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        // The bundle receives the client and request before execute runs, which lets a holder such
        // as StringDataFromUrlTask reach this request through abortHttpGet while it is in flight.
        if(httpBundle != null) httpBundle.setBundle(httpClient,httpGet);

        try {
            HttpResponse response = httpClient.execute(httpGet);

            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            InputStream res =null;
            // Only exactly 200 yields content. Any other status, including 204, leaves res null,
            // and getResponseWithUrl turns that null into a "Failed to download file" error.
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                res= entity.getContent();
            }

            return res;
        }
        catch(Exception e){
            // Rethrown unchanged, so network and protocol exceptions reach getResponseWithUrl,
            // which converts them into an error result.
            throw e;

        }
    }


    public static InputStream getInputStreamWithUrl(String url)
            throws Exception{
        return getInputStreamWithUrl(url,null);
    }


    public static APIHandler.StringResult getResponseWithUrl(
            String url, HttpBundle httpBundle){

        // Stays null on the success path; only the failure branches assign it, and the null check
        // at the end then builds the success result.
        APIHandler.StringResult res =null;
        StringBuilder stringBuilder=new StringBuilder();
        try{
            InputStream inputStream =getInputStreamWithUrl(url, httpBundle) ;
            if(inputStream!= null) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line;
                // readLine drops line terminators, so a body of "a\nb" becomes "ab". The
                // InputStreamReader has no explicit charset, so bytes are decoded with the
                // platform default.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                inputStream.close();
            }
            else{
                res= new APIHandler.StringResult("",true,"Failed to download file");
            }

        }
        catch(Exception e){
            // Any failure is reported with an empty result; getLocalizedMessage can be null, so
            // errorMsg may be null here.
            res= new APIHandler.StringResult("",true,e.getLocalizedMessage());
        }

        // Never returns null, which lets onPostExecute read result.isError without a check.
        if(res == null) res= new APIHandler.StringResult(stringBuilder.toString());
        return res;
    }

    public static APIHandler.StringResult getResponseWithUrl(
            String url){
        return getResponseWithUrl(url, null);
    }

    /**
     * Non-static inner class, so it reaches responseBlock on the APIHandler instance that created
     * it.
     */
    private class StringDataFromUrlTask extends AsyncTask<String,Void,APIHandler.StringResult>
            implements IHttpBundleHolder {

        private HttpBundle httpBundle =null;

        public StringDataFromUrlTask(){

        }


        @Override
        protected APIHandler.StringResult doInBackground(String... urls) {
            // A fresh bundle replaces any bundle set earlier through setHttpBundle. Before the
            // background work starts, httpBundle is null and abortHttpGet does nothing.
            httpBundle = new HttpBundle();
            return getResponseWithUrl(urls[0], httpBundle);
        }


        @Override
        protected void onPostExecute(APIHandler.StringResult result) {
            super.onPostExecute(result);

            // Runs on the UI thread. An error from the download path always reports cancellation
            // as false, which keeps it apart from a real cancellation.
            if(result.isError) responseBlock.error(result.errorMsg,false);
            else responseBlock.success(result.result);
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();

            // AsyncTask calls this instead of onPostExecute once the task is cancelled, so the
            // callback gets exactly one of success, error or this CANCELED error.
            responseBlock.error(CANCELED, true);
        }


        @Override
        public HttpBundle getHttpBundle() {
            return httpBundle;
        }

        @Override
        public void setHttpBundle(HttpBundle bundle) {
            this.httpBundle = bundle;
        }

        @Override
        public void abortHttpGet() {
            // Delegates to the bundle created in doInBackground and is a no-op until that has run.
            if(httpBundle != null) httpBundle.abortHttpGet();
        }

    }

    public interface StringResultCallback{

        void success(String result);

        /**
         * Within this file cancellation is true only from onCancelled; download and parse failures
         * pass false.
         */
        void error(String desc,boolean cancellation);
    }
    public interface XmlResultCallback{
        void success(R.xml result);
        void error(String desc,boolean cancellation);
    }

    /**
     * On error, result is always "" and errorMsg carries the description; on success, errorMsg is
     * "".
     */
    public static class StringResult{
        public String result;
        public boolean isError;
        public String errorMsg;

        public StringResult(String result,boolean isError ,String errorMsg){
            super();
            this.result =result;
            this.isError = isError;
            this.errorMsg = errorMsg;
        }

        public StringResult(String result){
            this(result,false,"");
        }
    }



    /**
     * Interface that handles the callback to get the success JSONObject result or the error info from the
     * retrieval of a JSONObject
     *
     */
    public interface JSonObjectResultCallback{

        void success(JSONObject result);

        void error(String desc,boolean cancellation);
    }

    /**
     * Interface that handles the callback to get the success JSONArray result or the error info from the
     * retrieval of a JSONArray
     *
     */
    public interface JSonArrayResultCallback{

        void success(JSONArray result);

        void error(String desc,boolean cancellation);
    }

    /**
     * Downloads the string at the given url asynchronously and passes it to the callback.
     */
    public static AsyncTask<?,?,?> getStringDataFromUrl(String url, APIHandler.StringResultCallback block){
        // A new instance per call, because each task object can execute only once. Like any
        // AsyncTask, it must be started from the UI thread and uses the default executor.
        APIHandler inst = new APIHandler();
        inst.responseBlock= block;
        inst.initStringDataTask();
        inst.stringDataTask.execute(url);
        // Returned so the caller can cancel it, which leads to the CANCELED error callback.
        return inst.stringDataTask;
    }

    /***
     * Downloads and parses the JSONObject at the given url, passing it to the callback.
     */
    public static AsyncTask<?,?,?> getJSonObjectFromUrl(final String url,
                                                        final APIHandler.JSonObjectResultCallback block){
        return getStringDataFromUrl(url,new APIHandler.StringResultCallback(){

            @Override
            public void success(String result){

                // The try also covers block.success, so an exception thrown inside the caller's
                // success handler is reported to the same callback's error method with
                // cancellation false.
                try {
                    // Text that is not a JSON object, such as "[1,2]", throws a JSONException and
                    // ends in block.error.
                    JSONObject jsonObj = new JSONObject(result);
                    block.success(jsonObj);

                } catch (Exception e) {

                    block.error(e.getLocalizedMessage(), false);
                }
            }


            @Override
            public void error(String desc,boolean cancellation){
                block.error(desc,cancellation);
            }
        });
    }


    /**
     * Trims the text and, only when it starts with "{" and ends with "}", swaps those two
     * characters for brackets. For example " {1,2} " becomes "[1,2]" and "{}" becomes "[]". Other
     * text is returned trimmed, and null or "" is returned unchanged.
     */
    public static String changeJSonDictionaryStringToArray(String result){

        if (result != null && !result.isEmpty()) {

            StringBuilder sb = new StringBuilder(result.trim());
            // The length check covers text that was only whitespace and became empty after
            // trimming.
            if (sb.length() > 0 && sb.substring(0, 1).equals("{") && sb.substring(sb.length() - 1).equals("}")) {
                sb.setCharAt(0, '[');
                sb.setCharAt(sb.length() - 1, ']');
            }

            result = sb.toString();

        }

        return result;
    }

    public static AsyncTask<?,?,?> getJSonArrayFromUrl(final String url,
                                                       final boolean changeRootToArray,
                                                       final APIHandler.JSonArrayResultCallback block){
        return getStringDataFromUrl(url,new APIHandler.StringResultCallback(){

            @Override
            public void success(String result){

                try {

                    // The rewrite is applied only on request; otherwise the text must already be a
                    // JSON array.
                    if(changeRootToArray) {
                        if (result != null && !result.isEmpty()) {

                            result = changeJSonDictionaryStringToArray(result);

                        }
                    }

                    // As in getJSonObjectFromUrl, an exception from parsing or from block.success
                    // is sent to block.error with cancellation false.
                    JSONArray jsonArr = new JSONArray(result);
                    block.success(jsonArr);

                } catch (Exception e) {

                    block.error(e.getLocalizedMessage(), false);
                }
            }


            @Override
            public void error(String desc,boolean cancellation){
                block.error(desc,cancellation);
            }
        });
    }

    public static AsyncTask<?,?,?> getJSonArrayFromUrl(final String url,
                                                       final APIHandler.JSonArrayResultCallback block){
        // Uses no root rewrite, so an object-rooted body fails to parse as an array.
        return getJSonArrayFromUrl(url, false,block);
    }


    public static AsyncTask<?,?,?> getJSonArrayFromJSonObjectFromUrlAndKey(String url,
                                                                           final String key,
                                                                           final APIHandler.JSonArrayResultCallback block){
        return getJSonObjectFromUrl(url, new APIHandler.JSonObjectResultCallback(){

            @Override
            public void success(JSONObject result){

                try {

                    // The value is read as a string and parsed again, so a nested array (returned
                    // by getString as its JSON text) and a string holding array text both work. A
                    // missing key or a non-array value goes to block.error.
                    JSONArray jsonArr = new JSONArray(result.getString(key));
                    block.success(jsonArr);

                } catch (Exception e) {

                    block.error(e.getLocalizedMessage(), false);
                }
            }


            @Override
            public void error(String desc,boolean cancellation){
                block.error(desc,cancellation);
            }
        });
    }


    /**
     * This and the getters below return the default whenever any step throws, whether from a null
     * array, an index out of range, an element that is not an object, a missing key or a value of
     * the wrong type.
     */
    public static String getStringFromJSonArray(JSONArray arr,
                                                int index,
                                                String key,
                                                String defaultErrorRetValue){

        try{
            return arr.getJSONObject(index).getString(key);
        }
        catch(Exception e){

        }

        return defaultErrorRetValue;
    }


    public static double getDoubleFromJSonArray(JSONArray arr,
                                                int index,
                                                String key,
                                                double defaultErrorRetValue){

        try{
            // org.json coerces where it can, so a numeric string such as "2.5" yields 2.5; only
            // values that cannot be converted fall back to the default.
            return arr.getJSONObject(index).getDouble(key);
        }
        catch(Exception e){

        }

        return defaultErrorRetValue;
    }


    public static int getIntFromJSonArray(JSONArray arr,
                                          int index,
                                          String key,
                                          int defaultErrorRetValue){

        try{
            // A numeric value is narrowed to int, so 3.7 yields 3.
            return arr.getJSONObject(index).getInt(key);
        }
        catch(Exception e){

        }

        return defaultErrorRetValue;
    }

    public static long getLongFromJSonArray(JSONArray arr,
                                            int index,
                                            String key,
                                            long defaultErrorRetValue){

        try{
            return arr.getJSONObject(index).getLong(key);
        }
        catch(Exception e){

        }

        return defaultErrorRetValue;
    }

    /**
     * If getBoolean fails, the raw string is retried after trimming and lower-casing, so " TRUE "
     * yields true; anything else returns the default.
     */
    public static boolean getBooleanFromJSonArray(JSONArray arr,
                                                  int index,
                                                  String key,
                                                  boolean defaultErrorRetValue){

        try{
            return arr.getJSONObject(index).getBoolean(key);
        }
        catch(Exception e){

        }
        // The null default signals that no string could be read at all.
        String tst = getStringFromJSonArray(arr, index, key, null);

        if(tst != null && tst.trim().toLowerCase().equals("true")) return true;
        else if(tst != null && tst.trim().toLowerCase().equals("false")) return false;

        return defaultErrorRetValue;
    }


    public static org.json.JSONArray getJSonArrayFromJSonArray(JSONArray arr,
                                                               int index,
                                                               String key,
                                                               org.json.JSONArray defaultErrorRetValue){

        try{
            // A missing key or a non-array value returns the default, which may be null.
            return arr.getJSONObject(index).getJSONArray(key);
        }
        catch(Exception e){

        } return defaultErrorRetValue;
    }


    public static org.json.JSONObject getJSonObjectFromJSonArray(JSONArray arr,
                                                                 int index,
                                                                 String key,
                                                                 org.json.JSONObject defaultErrorRetValue){

        try{
            // Returns the default when the element or the value at key is not a JSON object.
            return arr.getJSONObject(index).getJSONObject(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }


    public static org.json.JSONArray getJSonArrayFromJSonObject(JSONObject obj,
                                                                String key,
                                                                org.json.JSONArray defaultErrorRetValue){

        try{
            // A missing key, a null obj or a value that is not an array all return the default.
            return obj.getJSONArray(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }


    public static org.json.JSONObject getJSonObjectFromJSonObject(JSONObject obj,
                                                                  String key,
                                                                  org.json.JSONObject defaultErrorRetValue){

        try{
            return obj.getJSONObject(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }


    public static String getStringFromJSonObject(JSONObject obj,
                                                 String key,
                                                 String defaultErrorRetValue){

        try{
            // Non-string values come back as their string form through org.json coercion; only a
            // missing key or a null obj returns the default.
            return obj.getString(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }


    public static double getDoubleFromJSonObject(JSONObject obj,
                                                 String key,
                                                 double defaultErrorRetValue){

        try{
            return obj.getDouble(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }


    public static int getIntFromJSonObject(JSONObject obj,
                                           String key,
                                           int defaultErrorRetValue){

        try{
            // Numeric values are narrowed, so 3.7 yields 3; text that is not numeric returns the
            // default.
            return obj.getInt(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }

    public static long getLongFromJSonObject(JSONObject obj,
                                             String key,
                                             long defaultErrorRetValue){

        try{
            // A numeric value is narrowed to long; a missing key or unconvertible value returns
            // the default.
            return obj.getLong(key);
        }
        catch(Exception e){

        }
        return defaultErrorRetValue;
    }


    public static boolean getBooleanFromJSonObject(JSONObject obj,
                                                   String key,
                                                   boolean defaultErrorRetValue){

        // Falls back to reading the value as a string, trimmed and lower-cased, so " False "
        // yields false before the default is used.
        try{
            return obj.getBoolean(key);
        }
        catch(Exception e){

        }

        String tst = getStringFromJSonObject(obj, key, null);

        if(tst != null && tst.trim().toLowerCase().equals("true")) return true;
        else if(tst != null && tst.trim().toLowerCase().equals("false")) return false;

        return defaultErrorRetValue;
    }
}
