/*
 * Serializable base for callbacks taking variable arguments; getObjectByIndex returns null for a
 * null array or an index outside it.
 */
package com.zenlafen.utilities.general;

import java.io.Serializable;

public abstract class SerializableCallback implements Serializable {
	
	private static final long serialVersionUID = -5466902837377607430L;
	
	protected Object getObjectByIndex(Object[] params, int index) {
		return (params == null || index <= -1 || index >= params.length) ? null : params[index];
	}
	
	public abstract void result(Object... params);
}
