package fisheye.log;

/**
 * Log of the fisheye engine, under one tag.
 */
public class Log {

    private static final String TAG = "fisheye";

    public static void log(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void error(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
