/*
 * Logging helpers whose level methods do nothing, plus a few string helpers and a writer to an
 * optional zipped log stream. DEBUG is false and FILE_LOG_ENABLED copies it, so both are fixed at
 * compile time. writeToLogFile does nothing while logZipStream is null.
 */
package app.util;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipOutputStream;

/**
 * Log helper methods. The level methods are disabled and always return -1.
 */
public class LogUtils {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private LogUtils() {
    }

    public static final boolean DEBUG = false;

    /**
     * Static streams shared by all callers; both start as null.
     */
    private static FileOutputStream logFileStream;
    private static ZipOutputStream logZipStream;
    private final static boolean FILE_LOG_ENABLED = DEBUG;

    public static void writeToLogFile(String log) {
        if (logZipStream == null) {
            return;
        }
        try {
            // Each entry becomes one UTF-8 line; a failed write prints its stack trace and is
            // otherwise ignored.
            String log2 = log + "\n";
            logZipStream.write(log2.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add the time of the writing of this log sentence
     */
    public static String appendTimestamp(String s) {
        long time = System.currentTimeMillis();
        // Date.toLocaleString follows the default locale and time zone, so the suffix looks
        // different across devices; e.g. "boot" becomes "boot ---- " followed by the local time.
        return s + " ---- " + new Date(time).toLocaleString();
    }

    /**
     * Joins the non-null arguments into one string, each followed by a space
     */
    private static String joinArguments(Object... contentArray) {
        // Example: ("a", null, 3) gives "a 3 " with a trailing space; a null or empty array gives
        // the empty string.
        String result = "";
        if (contentArray != null && contentArray.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : contentArray) {
                if (contentArray != null && arg != null) {
                    sb.append(arg.toString()).append(' ');
                }
            }
            result = sb.toString();
        }
        return result;
    }

    private static String getCallerClassName() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Frame 4 of the current thread's stack is taken as the caller and its package prefix is
        // cut at the last dot, so app.util.Foo becomes Foo; adding or removing a call level in
        // between changes which frame is picked.
        String callerClassName = stackTraceElements[4].getClassName();
        int lastIndexOfDot = callerClassName.lastIndexOf('.');
        callerClassName = callerClassName.substring(lastIndexOfDot + 1);
        return callerClassName;
    }

    // ///////////////////////////////////////////////////////////////////////
    // VERBOSE
    // ///////////////////////////////////////////////////////////////////////

    public static int verbose(String contentArray) {
        // Arguments, including format strings, varargs and throwables, are never read, so nothing
        // is formatted inside these methods; any cost lies in building the arguments at the call
        // site.
        return -1;
    }

    public static int verboseWithTag(String msg, String tag) {
        return -1;
    }

    public static int verboseWithThrowable(String msg, String tag, Throwable tr) {
        return -1;

    }

    public static int verboseFormatted(String format, Object... args) {
        return -1;
    }

    public static int verboseObject(Object obj) {
        return -1;
    }

    public static int verboseObjectWithTag(Object obj, String tag) {
        return -1;
    }

    // //////////////////////////////////////////////////////////////////////
    // INFO
    // //////////////////////////////////////////////////////////////////////

    public static int info(String contentArray) {
        return -1;
    }

    public static int infoWithTag(String msg, String tag) {
        return -1;
    }

    public static int infoWithThrowable(String msg, String tag, Throwable tr) {
        return -1;
    }

    public static int infoFormatted(String format, Object... args) {
        return -1;
    }

    /**
     * debugObject and infoObject sit under each other's section headers; both pairs behave exactly
     * like the level methods around them.
     */
    public static int debugObject(Object obj) {
        return -1;
    }

    public static int debugObjectWithTag(Object obj, String tag) {
        return -1;
    }

    public static int debug(String contentArray) {
        return -1;
    }

    public static int debugWithTag(String msg, String tag) {
        return -1;
    }

    public static int debugWithThrowable(String msg, String tag, Throwable tr) {
        return -1;
    }

    public static int debugFormatted(String format, Object... args) {
        return -1;
    }

    public static int infoObject(Object obj) {
        return -1;
    }

    public static int infoObjectWithTag(Object obj, String tag) {
        return -1;
    }

    // //////////////////////////////////////////////////////////////////////
    // Warn
    // //////////////////////////////////////////////////////////////////////

    public static int warn(String contentArray) {
        return -1;
    }

    public static int warnWithTag(String msg, String tag) {
        return -1;
    }

    public static int warnWithThrowable(String msg, String tag, Throwable tr) {
        return -1;
    }

    public static int warnFormatted(String format, Object... args) {
        return -1;
    }

    public static int warnObject(Object obj) {
        return -1;
    }

    public static int warnObjectWithTag(Object obj, String tag) {
        return -1;
    }

    // //////////////////////////////////////////////////////////////////////
    // Error
    // //////////////////////////////////////////////////////////////////////

    public static int error(String contentArray) {
        return -1;
    }

    public static int errorWithTag(String msg, String tag) {
        return -1;
    }

    public static int errorWithThrowable(String msg, String tag, Throwable tr) {
        return -1;
    }

    public static int errorFormatted(String format, Object... args) {
        return -1;
    }

    /**
     * Empty body: no condition is checked and nothing is written.
     */
    public static void logAssert(String msg, String tag) {
    }

    /**
     * Empty body: neither logZipStream nor logFileStream is flushed.
     */
    public static void flush() {
    }

    // //////////////////////////////////////////////////////////////////////
    // Error
    // //////////////////////////////////////////////////////////////////////

    public static int errorObject(Object obj) {
        return -1;
    }

    public static int errorObjectWithTag(Object obj, String tag) {
        return -1;
    }

}
