package app.device.listener;

/**
 * 提示一些状态的接口，
 * 多用于空接口
 */

public interface StateMarker {
}
