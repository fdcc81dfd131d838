package app;

import android.content.Context;

import java.io.File;

/**
 * Where the reporting module keeps its daily log files (named yyyy-MM-dd) before upload.
 */
public class StoragePaths {
    static final String LOG_DIR = "event_log";

    /** The log folder, on external app storage when available; created when missing. */
    public static File getRootDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, LOG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
