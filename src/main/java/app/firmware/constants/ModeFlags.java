/*
 * Defines the on and off mode values, 1 and 0.
 */
package app.firmware.constants;

public class ModeFlags {
  public static final int MODE_ON = 1;
  public static final int MODE_OFF = 0;
}
