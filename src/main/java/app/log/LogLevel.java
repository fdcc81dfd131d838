package app.log;

import android.util.Log;

/**
 * Names of the android.util.Log levels, as written at the head of a formatted line.
 */
public class LogLevel {

    public static String getLevelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "LEVEL" + level;
        }
    }
}
