/*
 * Fixes the reported format to JSON_ARRAY for JSON parsers and leaves item creation to subclasses.
 */
package com.zenlafen.utilities.general;

import android.content.Context;

public abstract class ParserJsonArray<T> extends ParserJson<T> {

	public ParserJsonArray(Context context) {
		super(context);
	}
	
	public @Override APIFormat getAPIFormat() { return APIFormat.JSON_ARRAY; }
	
	protected @Override abstract T newItemInstance();
}
