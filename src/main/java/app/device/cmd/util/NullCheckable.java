/*
 * One-method contract: implementers answer checkNull with a boolean.
 */
package app.device.cmd.util;

public interface NullCheckable {

	public boolean checkNull();
	
}
