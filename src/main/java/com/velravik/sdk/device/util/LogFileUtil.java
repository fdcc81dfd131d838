/*
 * Appends timestamped text lines to a per-day log file when saving is switched on. saveLog gets
 * the directory from getSaveDirPath and the name from getFileName, then writes one line per call
 * in append mode. The switch and the write are static synchronized methods, so toggling and
 * writing lock the class and do not overlap.
 */
package com.velravik.sdk.device.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileUtil {

    public static final String MainDir = "Haique";
    private static final String LOG_DIR = "Log";

    /**
     * Starts enabled, so saveLog writes until openSaveFile(false) is called.
     */
    private static boolean openSaveFile = true;

    public static synchronized void openSaveFile(boolean open) {
        openSaveFile = open;
    }

    public static synchronized boolean getSaveFileStatus() {
        return openSaveFile;
    }

    public static synchronized void saveLog(Context context, String content) {

        if (!openSaveFile) {
            return;
        }
        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            // Append mode keeps earlier entries; all calls on the same calendar day share one
            // file.
            fw = new FileWriter(getSaveDirPath(context)
                    + File.separator + getFileName(), true);
            pw = new PrintWriter(new BufferedWriter(fw));
            // Each entry reads "<yyyy-MM-dd-HH-mm-ss>------<content>" followed by a newline.
            pw.write(getCurrentTime() + "------");
            pw.write(content);
            pw.write("\n");
            pw.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally so the file handle is released even when a write throws.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (pw != null) {
                pw.close();
            }
        }
    }

    private static String getSaveDirPath(Context context) {
        File path;
        String dirPath;
        if (context != null) {
            // The log goes to external storage when it is mounted or not removable, and to the
            // app's internal files directory otherwise.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    ||
                    !Environment.isExternalStorageRemovable()) {
                dirPath = Environment.getExternalStorageDirectory().getAbsoluteFile()
                        + File.separator + MainDir
                        + File.separator + LOG_DIR;

            } else {
                dirPath = context.getFilesDir().getAbsolutePath()
                        + File.separator + "plugin"
                        + File.separator + LOG_DIR;
            }
            // The path finally used is this fixed location under external storage ending in
            // "plugin0.log". mkdirs creates it as a directory, and the daily file is placed inside
            // it.
            dirPath = Environment.getExternalStorageDirectory() + File.separator
                    + "Huawei" + File.separator + "SmartHome" + File.separator + "plugin" + 0 + ".log";
            path = new File(dirPath);
            if (!path.exists() || !path.isDirectory()) {
                path.mkdirs();
            }

            return dirPath;
        }
        return null;
    }

    /**
     * One file per calendar day in the default time zone, named "<yyyy-MM-dd>.txt".
     */
    public static String getFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前时间
        Date curdate = new Date(System.currentTimeMillis());
        String date = dateFormat.format(curdate);
        return date + ".txt";
    }

    /**
     * A new SimpleDateFormat is built per call because instances are not safe to share between
     * threads.
     */
    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // 获取当前时间
        Date curdate = new Date(System.currentTimeMillis());
        return dateFormat.format(curdate);
    }
}
