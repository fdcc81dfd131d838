/*
 * Two static log entry points; each returns at once unless SdkConfig.debug is true.
 */
package app.event;

public class Logger {
    public static void logInfo(String tag, String msg){
        if (!SdkConfig.debug) {
            return;
        }

    }

    public static void logDebug(String TAG, String message) {
        if (!SdkConfig.debug) {
            return;
        }
    }
}
