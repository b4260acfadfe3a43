package com.zenlafen.utilities.general;

import android.app.Fragment;
import android.content.Context;

/**
 * It is used to set new instance to specific feeder content.
 * Ex: feeding purpose.
 */
public interface IFragmentInstantiator<T> {
	/**
	 * It used to return new Fragment instance for a given model within a given parent content.
	 * @param thisContext feeder's context
	 * @param model which model will the created instance has
	 * @param indexInList which index in the list will the created instance has
	 * @param params any extra parameter you need in your feeding mechanism.
	 * @return new instance to feed
	 */
	Fragment newInstance(Context thisContext, T model, int indexInList, Object... params);
}
