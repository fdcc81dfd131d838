package ui.util;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Wraps the given array without copying it, so writes to the array show through; its size is fixed
 * at the array length.
 */
public final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {
	private final T[] array;

	public ArrayBackedList(T[] array) {
		this.array = array;
	}

	@Override
	public boolean contains(Object o) {
		// Matches by reference, not equals, so an equal but distinct object is not found.
		for (T entry : array) {
			if (entry == o) {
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
