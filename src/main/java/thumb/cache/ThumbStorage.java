/*
 * Maps a record id and a thumbnail key to a PNG file and writes scaled bitmaps there. Files live
 * under ThumbFile/<recordId>/ThumbFileCache. The root is external storage when it is mounted and
 * the app cache directory otherwise, so the same key can resolve to a different file when the
 * storage state changes. Lookup and save both go through getThumbDir, which creates the directory
 * on demand.
 */
package thumb.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 云录缩略图文件的存储类
 */
public class ThumbStorage {

    private static final String  THUMB_DIR_NAME = "ThumbFile";
    private static final String  CACHE_DIR_NAME = "ThumbFileCache";

    /**
     * 获取云录的缩略图文件夹
     * @param context 上下文
     * @param recordId uuid
     * @return 该uuid的缩略图文件夹
     */
    public static File getThumbDir(Context context, String recordId){
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//获取外存状态，是否可用
          path =   Environment.getExternalStorageDirectory().getAbsolutePath()
                  + File.separator +THUMB_DIR_NAME
                  +File.separator + recordId + File.separator + CACHE_DIR_NAME;
        }else {
            path = context.getCacheDir().getAbsolutePath()
                    + File.separator+ THUMB_DIR_NAME
                    +File.separator + recordId + File.separator+ CACHE_DIR_NAME;
        }

        File dir = new File(path);
        // If mkdirs fails, the returned directory does not exist, and callers detect this through
        // exists().
        if (!dir.exists() || !dir.isDirectory()){
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取指定uuid的指定key的缩略图地址
     * @param context 上下文
     * @param fileKey 缩略图Key(一般为pushId)
     * @param recordId uuid
     * @return 缩略图的地址
     */
    public static String getThumbPath(Context context,String fileKey, String recordId){
        File dir = getThumbDir(context, recordId);
        // Null is returned both when no file with this key exists and when the name belongs to a
        // directory.
        if (dir != null && dir.exists()){
            File file = new File(dir , fileKey + ".png");
            if (file.exists() && file.isFile()){
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     *保存缩略图至存储
     * @param context 上下文
     * @param fileKey 缩略图的key
     * @param recordId  uuid
     * @param bitmap 缩略图
     * @return 缩略图文件夹可用时返回true
     */
    public static boolean saveThumb(Context context, String recordId, String fileKey, Bitmap bitmap){
        if (bitmap == null){
            return false;
        }
        File dir = getThumbDir(context, recordId);

        if (dir != null && dir.exists()){
            File file = new File(dir, fileKey + ".png");
            //调整缩略图的大小
            int width, height;
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // The image is halved once when either side is 480 or more, and halved again if a side
            // is still at least 480. For example, 1920x1080 becomes 960x540 and then 480x270,
            // while 800x600 stops at 400x300 and 400x300 is kept as is.
            if (width >= 480 || height >= 480){
                width = width >>1;
                height = height >> 1;
                if (width < 480 && height < 480){
                    //do nothing
                }else {
                    width = width  >> 1;
                    height = height >> 1;
                }
            }
            // Exceptions from opening, scaling or compressing are only printed, so callers see a
            // failure only as a missing file.
            try {
                FileOutputStream fos = new FileOutputStream(file);

                Bitmap target = Bitmap.createScaledBitmap(bitmap, width, height, true);
                // PNG is lossless, so the quality value of 100 does not change the output.
                target.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else return false;
    }
}
