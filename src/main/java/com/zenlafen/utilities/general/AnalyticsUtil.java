/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenlafen.utilities.general;

public class AnalyticsUtil {
}
