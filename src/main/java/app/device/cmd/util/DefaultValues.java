/*
 * Supplies a typed default for a class, array size and name.
 */
package app.device.cmd.util;

public class DefaultValues {

	public static <T> T defaultFor (Class<T> cls, int arraySize, String name) {
		return null;
	}
}
