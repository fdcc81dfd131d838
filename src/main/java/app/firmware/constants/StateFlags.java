package app.firmware.constants;

/**
 * 设备状态 --> 固件升级中、固件升级完毕、
 *
 */
public class StateFlags {
  /**
   * These values are stored in the device state table alongside the plain 0 and 4 that the checker
   * also writes.
   */
  public static final int STATE_PENDING = 1; //待升级
  public static final int STATE_RUNNING = 2; //正在升级
  public static final int STATE_DONE = 3;    // 完毕 && 失败
}
