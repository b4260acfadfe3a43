package com.zenlafen.utilities.general;

/**
 * Holds one object, so that a callee can hand a value back to its caller.
 */
public class Wrapper<T> {

	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
