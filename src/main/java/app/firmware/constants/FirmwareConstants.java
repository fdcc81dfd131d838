/*
 * Holds the broadcast action and the extra keys that carry a device id and its newest firmware
 * info.
 */
package app.firmware.constants;

public class FirmwareConstants {

  public static final String ACTION_HAS_NEW_VERSION = "com.velravik.firmupgrade.HAS_NEW_VERSION";
  /**
   * 广播接收到的参数打包 key。
   */
  public static final String EXTRA_DEVICE_ID = "device_id";
  /**
   * 广播接收到的参数打包 key。
   */
  public static final String EXTRA_NEWEST_FIRMWARE_INFO = "newest_firmwave_info";
}
