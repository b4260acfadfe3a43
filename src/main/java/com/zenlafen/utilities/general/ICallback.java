package com.zenlafen.utilities.general;

/**
 * Callback control, used to handle results nicely.<br/>
 * This interface is useful to handle callbacks easily.
 */
public interface ICallback {
	/**
	 * This function should be called when the operation finish and get results.
	 * @param results
	 */
	void result(Object... results);
}
