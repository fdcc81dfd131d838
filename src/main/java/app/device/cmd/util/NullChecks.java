/*
 * Static helpers that test an object reference against null, either way.
 */
package app.device.cmd.util;

public class NullChecks {

	public static boolean isNotNull (Object obj) {
		return obj != null;
	}


	public static boolean isNull (Object obj) {
		return obj == null;
	}
}
