/*
 * Presents a caller's array as a fixed-size List without copying it, so writes to the array show
 * through; add and set keep AbstractList's UnsupportedOperationException.
 */
package ui.util;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {
	private final T[] array;

	public ArrayBackedList(T[] array) {
		this.array = array;
	}

	@Override
	public boolean contains(Object o) {
		// Matches by equals, consistent with indexOf.
		for (T entry : array) {
			if (o == null ? entry == null : o.equals(entry)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public T get(int location) {
		return array[location];
	}

	@Override
	public int size() {
		return array.length;
	}
}
