package app.device;

import android.os.Environment;

/**
 * The app's folders on external storage. Every path ends with "/", so a file name can be appended.
 * Pictures, device previews and thumbnails share the image folder, recordings the video folder,
 * where the file list and the device list read them.
 */
public class AppStorage {
    private static final String APP_DIR = "microsharess";

    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + APP_DIR + "/";
    public static final String LOG_DIR = ROOT_DIR + "Log/";
    public static final String IMAGE_DIR = ROOT_DIR + "image/";
    public static final String VIDEO_DIR = ROOT_DIR + "video/";
    public static final String DOWNLOAD_DIR = ROOT_DIR + "download/";
    public static final String TEMP_DIR = ROOT_DIR + "temp/";
    public static final String VIDEO_COVER_DIR = ROOT_DIR + "cover/";
    public static final String PHOTO_DIR = IMAGE_DIR;
    public static final String DEVICE_SNAPSHOT_DIR = IMAGE_DIR;

    // The same folders under the names the device and player code use.
    public static String logDir = LOG_DIR;
    public static String imageDir = IMAGE_DIR;
    public static String picturePath = IMAGE_DIR;
    public static String previewPath = IMAGE_DIR;
    public static String captureDir = IMAGE_DIR;
    public static String headDir = IMAGE_DIR;
    public static String filePath = IMAGE_DIR;
    public static String videoDir = VIDEO_DIR;
    public static String videoPath = VIDEO_DIR;
    public static String recordDir = VIDEO_DIR;

    /** True when external storage is mounted for writing. */
    public static boolean isEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
