/*
 * Regular-expression helpers built on extractStrings, which collects every match of a pattern in a
 * text. The single-value methods take the first entry of that list, and extractUrls applies a
 * fixed case-insensitive URL pattern.
 */
package com.zenlafen.utilities.general;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegEx {
	
	/**
	 * Returns null, never an empty list, when text is null, the pattern fails to compile or
	 * nothing matches. With isGroups each match contributes its last capturing group, so pattern
	 * "(a)(b)" on "ab" gives "b"; a pattern with no groups gives the whole match.
	 */
	public static List<String> extractStrings(String text, String regEx, boolean isGroups, boolean ignoreCase) {
		List<String> ret = null;
		
		if (text == null) return null;

		try {

			Pattern p;
			if (ignoreCase) {
				p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
			}
			else {
				p = Pattern.compile(regEx);
			}
			Matcher m = p.matcher(text);

			while (m.find()) {
				if (ret == null) { ret = new ArrayList<String>(); }
				if (isGroups) {
					ret.add(m.group(m.groupCount()));
				}
				else {
					ret.add(text.substring(m.start(0), m.end(0)));
				}
			}
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}
	
	
	public static String extractString(String text, String regEx, boolean ignoreCase, Buffer foundItemsBuffer) {
		List<String> result = extractStrings(text, regEx, false, ignoreCase);
		if (result == null) return null;
		else {
			// result is non-null only when there is at least one match, so get(0) is the first
			// match; it is also stored in the buffer when one is given.
			if (foundItemsBuffer != null) { foundItemsBuffer.setBuffer(result.get(0)); }
			return result.get(0);
		}
	}
	
	
	public static String extractString(String text, String regEx, boolean ignoreCase) {
		return extractString(text, regEx, ignoreCase, null);
	}
	
	
	public static String extractGroup(String text, String regEx, boolean ignoreCase, Buffer foundItemsBuffer) {
		List<String> result = extractStrings(text, regEx, true, ignoreCase);
		if (result == null) return null;
		else {
			if (foundItemsBuffer != null) { foundItemsBuffer.setBuffer(result.get(0)); }
			return result.get(0);
		}
	}
	
	
	public static String extractGroup(String text, String regEx, boolean ignoreCase) {
		return extractGroup(text, regEx, ignoreCase, null);
	}
	

	
	public static List<String> extractUrls(String html) {
		String REGEX = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+\\-=\\\\\\.&]*)";
		return extractStrings(html, REGEX, false, true);
	}
}
