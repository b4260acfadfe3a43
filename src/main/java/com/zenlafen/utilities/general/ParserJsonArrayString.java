/*
 * Reads a JSON array as a list of strings, taking each element with JSONArray.getString.
 */
package com.zenlafen.utilities.general;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ParserJsonArrayString extends ParserJsonArray<String> {

	public ParserJsonArrayString(Context context) {
		super(context);
	}
	
	
	/**
	 * Follows the base loop's lazy list and error rules but adds elements directly, so
	 * newItemInstance and setProperties are never called.
	 */
	protected @Override List<String> readFeed(JSONArray data) throws Exception {
		   
        List<String> items = null;
        
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                if (items == null) { items = new ArrayList<String>(); }
                try {
                	items.add(data.getString(i));
                } 
                catch (Exception e) {
                	if (!this.ignoreParsingErrors) { throw e; }
                }
            }
        }
        return items;
    }
	
	
	protected @Override String newItemInstance() { return new String(); }
}
