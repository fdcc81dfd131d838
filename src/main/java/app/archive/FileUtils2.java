package app.archive;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class FileUtils2 {
    private static final String TAG = "DirTraversal";

    /**
     * dirPath is joined to fileName without a separator, so it must end with one. Only the last
     * level of the directory is created.
     */
    public static File getFile(String dirPath, String fileName) {
        File ret = null;
        createDirectory(dirPath);
        try {
            ret = new File(dirPath + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static LinkedList<File> listFiles(String dirPath)
    {
        return listFilesByDate(dirPath, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Keeps entries whose names parse as yyyy-MM-dd and fall between beginDate and endtDate, both
     * in epoch seconds and inclusive. File.listFiles returns null for a missing path, and the loop then
     * throws.
     */
    public static LinkedList<File> listFilesByDate(String dirPath, long beginDate, long endtDate)
    {
        // 结果存放
        LinkedList<File> resultFileList = new LinkedList<File>();

        // 先获取目录下的文件及文件夹列表
        File[] files = new File(dirPath).listFiles();

        for (int i = 0; i < files.length; i++)
        {
            if (".logCache".equals(files[i].getName())) {
                continue;
            }

            // A name that fails to parse keeps date 0, so a range starting at or below 0 (such as
            // the full range from listFiles) also takes such files.
            long date = 0;
            try {
                // parse reads only a leading prefix, so a name like "2020-01-02.log" still yields
                // a date. The date is taken in the default time zone.
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(files[i].getName());
                date = d.getTime()/1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date>=beginDate && date<=endtDate){
                resultFileList.add(files[i]);
            }
        }

        return resultFileList;
    }

    public static void createDirectory(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The app's cache folder (external when mounted, else internal). */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** Where a downloaded firmware file goes: the cache folder. */
    public static String getFilePath(Context context, String fileName) {
        return getCacheDir(context) + File.separator + fileName;
    }

    /** The file name a firmware image is stored under: its version and md5. */
    public static String buildFileName(String version, String md5) {
        return version + "_" + md5;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** True when the file's MD5 equals md5 (hex, either case). */
    public static boolean checkMd5Match(String path, String md5) {
        if (path == null || md5 == null) {
            return false;
        }
        String actual = fileMd5(new File(path));
        return actual != null && actual.equalsIgnoreCase(md5);
    }

    public static boolean verifyMd5(String path, String md5) {
        return isFileExists(path) && checkMd5Match(path, md5);
    }

    private static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Folder for saved pictures, created when missing. */
    public static String getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getPictureDir(Context context) {
        return getImageDir(context);
    }

    /** Writes the bitmap as JPEG to path; false when it cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
