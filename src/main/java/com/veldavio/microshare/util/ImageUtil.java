/*
 * Saves bitmaps as quality-100 JPEG files and decodes image files back into bitmaps. The
 * two-argument save variant creates the target directory and returns the full file name. The
 * single-argument variant writes to a path the caller must already have prepared. Decoding samples
 * large files at half resolution to reduce memory use.
 */
package com.veldavio.microshare.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片接口
 */
public class ImageUtil {

    /**
     * Creates the directory if needed, then returns the joined file name, or null when the file
     * cannot be opened.
     */
    public static String saveBitmap(Bitmap src, String path, String name) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // For example, path "/a/b" and name "x.jpg" give "/a/b/x.jpg".
        String saveName = path + File.separator + name;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(saveName);
            src.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveName;
    }

    /**
     * Creates no directories, and failures are only printed, so the caller cannot tell whether the
     * file was written.
     */
    public static void saveBitmap(Bitmap src, String saveName) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(saveName);
            src.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解码图片
     */
    public static Bitmap decodeImage(String imagePath) {
        File imageFile = new File(imagePath);
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        FileInputStream fs;
        try {
            // Returns null when the file is missing or unreadable, before any decoding is tried.
            fs = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 32 KiB scratch buffer for the decoder.
        options.inTempStorage = new byte[32 * 1024];
        long length = imageFile.length();
        // The threshold is 1 MiB of file size, not image dimensions. A file of 800,000 bytes
        // decodes at full size, while one of 1,048,576 bytes or more uses sample size 2, which
        // halves each side and gives about a quarter of the pixels.
        options.inSampleSize = length < 1024 * 1024 ? 1 : 2;
        try {
            // BitmapFactory returns null when the data cannot be decoded; an IOException also
            // leaves bitmap null.
            bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether or not decoding worked.
                fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
