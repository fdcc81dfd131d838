/*
 * Builds a fixed set of app directory paths under the external storage root when the class is
 * first loaded. Each directory that is missing is created at that point. savePicture writes a
 * bitmap as a JPEG into the image directory and returns the path, or null when storage is not
 * mounted or the file cannot be opened.
 */
package com.veldavio.microshare.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.elneren.tools.CommonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SD卡相关的辅助类
 */
public class FileHelper {

    /**
     * Folder name placed directly under the external storage root.
     */
    private static final String APP_DIR = "microsharess";
    public static final String LOG_PATH;
    public static final String IMAGE_PATH;
    public static final String CACHE_PATH;
    public static final String VIDEO_PATH;
    public static final String APP_DIR_HEAD;
    public static final String DATABASE_PATH;
    public static final String HEAD_PATH;

    static {
        // Every path ends in "/", so a file name can be appended directly.
        APP_DIR_HEAD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + APP_DIR + "/";
        LOG_PATH = APP_DIR_HEAD + "Log/";
        IMAGE_PATH = APP_DIR_HEAD + "image/";
        VIDEO_PATH = APP_DIR_HEAD + "video/";
        DATABASE_PATH = APP_DIR_HEAD + "db/";
        CACHE_PATH = APP_DIR_HEAD + "cache/";
        HEAD_PATH = APP_DIR_HEAD + "head/";


        // The mkdirs results are not checked, so a failed creation does not stop the class from
        // loading, and the paths are still assigned.
        File dir = new File(APP_DIR_HEAD);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(LOG_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(VIDEO_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(DATABASE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(HEAD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        CommonUtil.Log(1, "HEAD_PATH");
    }

    /**
     * 判断sd卡是否存在
     */
    public static boolean isSDCardMounted() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 如果sd卡存在，将抓图(jpeg)存入sd卡
     *
     * @param name   保存的文件名称
     */
    public static String savePicture(Bitmap bitmap, String name) {
        if (!isSDCardMounted()) {
            return null;
        }
        // The directory is checked again because it may have been removed after the static block
        // ran.
        File dir = new File(IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = IMAGE_PATH + "/" + name;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Only a failure to open the file returns null; the finally block still runs.
            return null;
        } finally {
            // Flush and close errors are printed and the path is still returned.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return path;
    }

}
