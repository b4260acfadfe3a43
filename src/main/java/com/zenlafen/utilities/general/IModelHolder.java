package com.zenlafen.utilities.general;

/**
 * Holds one model of type T, read and replaced through accessors.
 */
public interface IModelHolder<T> {

	/**
	 * @return The internal model
	 */
	public T getModel();

	
	/**
	 * It is used to set specific model to specific content.
	 * @param model
	 */
	public void setModel(T model);
}
