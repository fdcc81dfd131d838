package app.device;

import app.camera.CommonUtil;

/**
 * Recording and playback times as "mm:ss" (minutes not wrapped into hours).
 */
public class TimeFormatUtil {

    public static String formatDuration(long seconds) {
        return CommonUtil.formatDuration(seconds);
    }

    public static String formatSeconds(long seconds) {
        return CommonUtil.formatDuration(seconds);
    }

    public static String formatTime(long seconds) {
        return CommonUtil.formatDuration(seconds);
    }
}
