/*
 * Base for parsers that turn a source object into a list of items of type T. parse forwards to
 * readFeed, which subclasses implement for their input format and which creates each item through
 * newItemInstance; getAPIFormat reports which APIFormat a subclass handles. The constructor
 * defaults are that errors are not ignored and text is trimmed.
 */
package com.zenlafen.utilities.general;

import android.content.Context;

import java.util.List;

public abstract class Parser<T> {
	
	public static enum APIFormat { UNDEFINED, XML, JSON_ARRAY, JSON_OBJECT, STRING, OBJECT };
	
	protected Context context;
	protected boolean ignoreParsingErrors;
	protected boolean trimText;
	protected String inputEncoding = null;
	


	public Parser(Context context) {
		this.context = context;
		this.ignoreParsingErrors = false;
		this.trimText = true;
	}


	public List<T> parse(Object source) throws Exception {
		return readFeed(source);
	}
	
	
	public abstract APIFormat getAPIFormat();
	protected abstract List<T> readFeed(Object source) throws Exception;
	protected abstract T newItemInstance();


	/**
	 * Number helpers for subclasses: any parse failure, including a null string, yields the
	 * default, so toInt("12a", 5) returns 5 while toInt("12", 5) returns 12.
	 */
	protected int toInt(String string, int defaultValue) {
		int ret = defaultValue;
		try {
			ret = Integer.parseInt(string);
		}
		catch (Exception e) {}
		return ret;
	}


	protected float toFloat(String string, float defaultValue) {
		float ret = defaultValue;
		try {
			ret = Float.parseFloat(string);
		}
		catch (Exception e) {}
		return ret;
	}


	protected double toDouble(String string, double defaultValue) {
		double ret = defaultValue;
		try {
			ret = Double.parseDouble(string);
		}
		catch (Exception e) {}
		return ret;
	}



	// ========================================================================	Accessors
	
	
	public boolean isIgnoreParsingErrors() {
		return ignoreParsingErrors;
	}
	
	
	public void setIgnoreParsingErrors(boolean ignoreParsingErrors) {
		this.ignoreParsingErrors = ignoreParsingErrors;
	}


	public boolean isTrimText() {
		return trimText;
	}


	public void setTrimText(boolean trimText) {
		this.trimText = trimText;
	}


	public String getInputEncoding() {
		return inputEncoding;
	}


	public void setInputEncoding(String inputEncoding) {
		this.inputEncoding = inputEncoding;
	}
}
