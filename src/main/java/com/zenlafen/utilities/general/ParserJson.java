/*
 * Parses org.json input into items of type T, one item per array element. A JSONObject is wrapped
 * into a one-element array, so both input kinds end in readFeed(JSONArray), which fills each new
 * item through setProperties.
 */
package com.zenlafen.utilities.general;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ParserJson<T> extends Parser<T> {

	public ParserJson(Context context) {
		super(context);
	}

	
	@Override
	public abstract APIFormat getAPIFormat();
	
	/**
	 * Any source that is neither a JSONArray nor a JSONObject, including null, yields null.
	 */
	protected @Override List<T> readFeed(Object source) throws Exception {
		return (source instanceof JSONArray) ? 
					readFeed((JSONArray)source) : (source instanceof JSONObject) ? 
							readFeed((JSONObject)source) : null;
	}
	
	
	protected void setProperties(T item, JSONArray data, int index) throws JSONException, Exception { }

	
    
    /**
     * The list is created lazily, so a null or empty array returns null rather than an empty list.
     * Null items are skipped, and with ignoreParsingErrors set an element whose setProperties
     * throws is dropped while the rest continue.
     */
    protected List<T> readFeed(JSONArray data) throws Exception {
   
        List<T> items = null;
        
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                if (items == null) { items = new ArrayList<T>(); }
                T item = newItemInstance();
                if (item != null) {
                    try {
                    	setProperties(item, data, i);
                    	items.add(item);
                    } catch (Exception e) {
                    	if (!this.ignoreParsingErrors) { throw e; }
                    }
                }
            }
        }
        return items;
    }
    
    
    
    protected List<T> readFeed(JSONObject data) throws Exception{
        
    	JSONArray array = new JSONArray();
    	array.put(data);
    	return readFeed(array);
    }
}
