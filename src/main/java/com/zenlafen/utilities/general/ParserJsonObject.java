/*
 * Fixes the reported format to JSON_OBJECT for JSON parsers and leaves item creation to
 * subclasses.
 */
package com.zenlafen.utilities.general;

import android.content.Context;

public abstract class ParserJsonObject<T> extends ParserJson<T> {

	public ParserJsonObject(Context context) {
		super(context);
	}
	
	public @Override APIFormat getAPIFormat() { return APIFormat.JSON_OBJECT; }
	
	protected @Override abstract T newItemInstance();
}
