/*
 * Writes debug or error entries to the Android log only while Constant.DEVELOP_MODE is true, and
 * logs the text "null" in place of a null message. Both methods follow the same steps and differ
 * only in log level.
 */
package com.velravik.libanalytics.http;

import android.util.Log;

public class Logger {
    public static void logWrite(String tag, String message) {
        if (!Constant.DEVELOP_MODE) {
            return;
        }
        if (message == null) {
            Log.d(tag, "null");
            return;
        }
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        if (!Constant.DEVELOP_MODE) {
            return;
        }
        if (message == null) {
            Log.e(tag, "null");
            return;
        }
        Log.e(tag, message);
    }
}
