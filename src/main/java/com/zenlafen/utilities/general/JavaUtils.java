package com.zenlafen.utilities.general;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class JavaUtils {
	/**
	 * Adds special array to another.
	 * @param array1 First array
	 * @param array2 Second array
	 * @return The result array.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] ArrayAddAll(T[] array1, T... array2) {
		T[] joinedArray;
        // When one array is null, the result is a clone of the other, so it never shares an input
        // array. When both are null, the result is null.
        if (array1 == null) {
            joinedArray = ArrayClone(array2);
        } else if (array2 == null) {
            joinedArray = ArrayClone(array1);
        } else {
            Class<?> type1 = array1.getClass().getComponentType();
            // The result takes array1's component type. For example, Number[2] plus Integer[3]
            // gives a Number[5].
            joinedArray = (T[]) Array.newInstance(type1, array1.length + array2.length);
            
            System.arraycopy(array1, 0, joinedArray, 0, array1.length);
            try {
                // Storing elements that array1's type cannot hold throws ArrayStoreException. For
                // example, String[] plus Integer[] becomes an IllegalArgumentException; other
                // causes are rethrown unchanged.
                System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
            } catch (ArrayStoreException ase) {

                /*
                 * Check whether the problem is incompatible types
                 * (the component type of the second array cannot be
                 * stored in an array of the first array's component type).
                 */
                Class<?> type2 = array2.getClass().getComponentType();
                if (!type1.isAssignableFrom(type2)){
                    throw new IllegalArgumentException(
                            "Cannot store " + type2.getName() + " in an array of "
                            + type1.getName(), ase);
                }
                throw ase; // No, so rethrow original ArrayStoreException
            }
        }
        return joinedArray;
	}
	
	/**
	 * Creates new instance of an array with the same type and values.
	 * @param array1
	 * @return clone of the array.
	 */
	public static <T> T[] ArrayClone(T[] array1) {
		if (array1 == null) {
			return null;
		}
		return array1.clone();
	}
	
	/**
	 * Check whether specific array contains a specific object.
	 * @param array1 The array to be checked
	 * @param obj object to search about.
	 * @return [true]: array contains obj, [false] otherwise.
	 */
	public static <T> boolean ArrayContains(T[] array1, T obj)
	{
		boolean found = false;
		//Searching for something in an array...
		for (int i = 0; i < array1.length; i++) {
			// array1 and each of its elements must be non-null; obj may be null.
			if (array1[i].equals(obj)) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Check whether specific array contains a specific object.
	 * @param array1 The array to be checked
	 * @param obj object to search about.
	 * @return [true]: array contains obj, [false] otherwise.
	 */
	public static boolean ArrayContains(int[] array1, int obj)
	{
		boolean found = false;
		//Searching for something in an array...
		for (int i = 0; i < array1.length; i++) {
			if (array1[i] == obj) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * It is used to copy items from a source list to a destination list.
	 * @param srcList source list
	 * @param dstList destination list. If this is <code>null</code> then initialized to a new instance of <code>ArrayList<T></code>
	 * @param emptyBefore should clear given destination before adding items of the source list.
	 * @return given destination list <code>dstList</code>.
	 */
	public static <T>List<T> copyListItems(List<T> srcList, List<T> dstList, boolean emptyBefore)
	{
		// A null srcList returns null and leaves dstList untouched, even when emptyBefore is true.
		if (srcList != null) {
			if (dstList == null) {
				dstList = new ArrayList<T>();
			}
			if (emptyBefore) {
				dstList.clear();
			}
			for (T obj : srcList) {
				dstList.add(obj);
			}
			return dstList;			
		}
		return null;
	}
	
	/**
	 * It is used to add source items from a source list to a destination list which is holding different kind of items.
	 * @param srcList source list which its type is different from the destination list items.
	 * @param dstList destination list. if not <code>null</code> then items will be added to it, else a new instance of {@link ArrayList} will be created.
	 * @param destinationtype which type the added items should be compatible with.
	 * @param emptyBefore should clear given destination before adding items of the source list.
	 * @return given destination list <code>dstList</code>.
	 */
	public static<K, T>List<T> copyListItemsFromSameType(List<K> srcList, List<T> dstList, Class<T> destinationtype, boolean emptyBefore)
	{
		if (srcList!= null) {
			if (dstList == null) {
				dstList = new ArrayList<T>();
			}
			if (emptyBefore) {
				dstList.clear();
			}
			for (K obj : srcList) {
				// Only exact class matches are copied, so an Integer is skipped when
				// destinationtype is Number.class. A null element throws NullPointerException.
				if (obj.getClass() == destinationtype) {
					dstList.add(destinationtype.cast(obj));
				}
			}
			return dstList;
		}
		return null;
	}
	
}
