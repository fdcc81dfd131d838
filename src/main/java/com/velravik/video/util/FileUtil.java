/*
 * Manages app images on external storage: per-device thumbnail caches, alarm message thumbnails
 * and user portrait paths, plus Base64 encoding and down-sampled decoding of bitmaps. The
 * directory getters build a path from the storage root, a package-named folder, then a device ID
 * or user name, and they create missing folders on each call. Device thumbnails are stored as
 * filename$$channel$$timestamp.png. The save, lookup and delete methods find these files by
 * substring-matching filename$$channel$$, so saving a channel's thumbnail first deletes an earlier
 * one. The cache methods return null or false when storage is unmounted or the folder is missing.
 */
package com.velravik.video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 跟文件相关的工具类
 * 
 */
public class FileUtil {
    
	/** 主目录名称 */
    private static final String MainDir = "com.velravik.unify";
    
    /** 存储其他文件的目录名称 */
    private static final String CacheDir = "cache";
    
    /** 存储体验版缩略图的目录名称 */
    private static final String TemCacheDir = "cacheTem";
    
    /** 个人头像存放目录 */
    private static final String PersonPortrait = "portrait";
    
    /**
     * Holds the same value as MainDir. It builds the per-device and per-user paths, while
     * getMainDir uses MainDir.
     */
    private static final String MAIN_PATH = "com.velravik.unify";
    
   

    /**
     * Encodes the bitmap as full-quality JPEG and then as Base64 with the DEFAULT flag, which
     * wraps lines. A null bitmap throws, while a failure during compression returns the empty
     * string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("argument bitmap is null!!! ");
        }
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            // ByteArrayOutputStream keeps its data after close, so reading it after the earlier
            // close still works.
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            // 转换失败时返回空字符串
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回采样率
     *
     * @param opts
     * @param minSideLength 表示待显示的图片最短边的长度
     * @param maxNumOfPixels 表示最大像素值
     */
    private static int computeInitialSampleSize(BitmapFactory.Options opts,
                                               int minSideLength, int maxNumOfPixels) {
        // lowerBound is the smallest factor that brings w*h under maxNumOfPixels, and upperBound
        // is the largest factor that keeps both sides at least minSideLength; -1 disables either
        // limit. Example from getSnapshot: a 4000x3000 image with an 800x600 target gives
        // 12,000,000 / 480,000 = 25, whose root gives lowerBound 5. Because minSideLength is -1,
        // upperBound is 128, so 5 is returned.
        final double w = opts.outWidth;
        final double h = opts.outHeight;
        final int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));

        final int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the pixel cap requires more shrinking than the side limit allows, the pixel cap
        // wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 返回采样率
     *
     * computeSampleSize
     *
     * @param options
     * @param minSideLength 表示待显示的图片最短边的长度
     * @param maxNumOfPixels 表示最大像素值
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Values up to 8 are rounded up to a power of two, and larger values are rounded up to a
        // multiple of 8. Example: 5 steps through 1, 2, 4 and 8 to become 8, and 10 becomes (10 +
        // 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 获取本地图片
     *
     * @param path
     * @param targetWidth  最大要用的宽
     * @param targetHeight 最大要用的高
     */
    public static Bitmap getSnapshot(String path, int targetWidth, int targetHeight) {
    	
    		// Returns null if the path is missing or is not a regular file.
    		File file = new File(path);
    	
    		// 如果不存在
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置 inJustDecodeBounds 为 true 后，decodeFile 并不分配空间，但可计算出原始图片的长度和宽度，即 opts.outWidth 和 opts.outHeight。
        options.inJustDecodeBounds = true;

        // This first decode only fills outWidth and outHeight, so the sample size can be chosen
        // before any pixels are allocated.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // Sampling applies only when a side exceeds its target. It caps the total pixel count at
        // targetWidth * targetHeight rather than fitting each side, so one side of the result can
        // still exceed its target.
        if ((options.outWidth > targetWidth) || (options.outHeight > targetHeight)) {
            options.inSampleSize = computeSampleSize(options, -1, targetWidth * targetHeight);
        }
        options.inJustDecodeBounds = false;

        // Any decoding error, including OutOfMemoryError, leaves result null after a garbage
        // collection request.
        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError | Exception oom) {
            System.gc();
        }
        return result;
    }


    /**
     * 保存设备缩略图
     *
     * @param deviceID  设备id
     * @param filename  文件名
     * @param bitmap    待保存文件
     * @param useTemp   是否是体验版本缩略图
     */
    public static boolean saveDeviceThumb(String deviceID, String filename, int channel, Bitmap bitmap, boolean useTemp) {
        // Returns false for a null bitmap or an unavailable directory. A result of true only means
        // the directory existed, because a write exception is printed rather than returned.
        if (bitmap == null) {
            return false;
        }
       
        File cacheDir = null;
        if (useTemp) {
        		// 存放体验版本图片的目录
        		cacheDir = getTemCacheDir(deviceID);
        } else {
        		// 存放所有图片缓存的目录
            cacheDir = getCacheDir(deviceID);
        }
        if (cacheDir != null && cacheDir.exists()) {
            File[] subFiles = cacheDir.listFiles();
            if (subFiles != null) {
                // Only the first file whose name contains filename$$channel$$ is deleted before
                // the new file is written. The match is by substring, not by exact prefix.
                for (File file : subFiles) {
                    // 删除同一通道的旧缩略图
                    if (file.getName().contains(filename + "$$" + channel + "$$")) {
                        file.delete();
                        break;
                    }
                }
            }
            // The timestamp makes each new name distinct. Example: filename cam on channel 2
            // becomes cam$$2$$ followed by the current milliseconds, with .png added below.
            filename = filename + "$$"+ channel + "$$" +System.currentTimeMillis();
            File imageFile = new File(cacheDir, filename + ".png");
            
            try {
            	
            		// 创建文件输出流
                FileOutputStream out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
    
    

    /**
     * 保存普通缓存图片
     */
    public static boolean saveDeviceThumb(String deviceID, String filename, int channel, Bitmap bitmap) {
        return saveDeviceThumb(deviceID, filename, channel, bitmap, false);
    }

    /**
     * 获取设备缩略图
     * 
     * @param deviceID  设备id
     */
    public static String getDeviceThumbAbsolutePath(String deviceID, String filename, int channel, boolean useTemp) {
        // Returns the first file, in listFiles order, whose absolute path contains
        // filename$$channel$$. listFiles guarantees no order, so when several files match, the one
        // returned is not fixed.
        File cacheDir = null;
        if (useTemp) {
            cacheDir = getTemCacheDir(deviceID);
        } else {
        		// 获取存放所有图片的缓存目录
            cacheDir = getCacheDir(deviceID);
        }
        if(cacheDir != null && cacheDir.exists()) {
        		// 获取目录下的所有文件
            File[] subFiles = cacheDir.listFiles();
            if (subFiles == null) {
                return null;
            }
            for (File file : subFiles) {
            		// 获取到文件名的绝对path
                String path = file.getAbsolutePath();
                if (path.contains(filename + "$$" +channel + "$$")) {
                    return path;
                }
            }
        }

        return null;
    }

    /**
     * 获取普通缓存路径
     */
    public static String getDeviceThumbAbsolutePath(String deviceID, String filename, int channel) {
        return getDeviceThumbAbsolutePath(deviceID, filename, channel,false);
    }

    public static String getNeedDisPlayDeviceThumb(String deviceID, String filename, int channel) {
        // Prefers the normal cache and falls back to the cacheTem folder. Both lookups may create
        // their directories as a side effect.
        String commonThumb = FileUtil.getDeviceThumbAbsolutePath(deviceID, filename, channel);
        String tempThumb = FileUtil.getDeviceThumbAbsolutePath(deviceID, filename, channel, true);
        return commonThumb == null ? tempThumb : commonThumb;
    }

    /**
     * 删除设备缩略图
     */
    public static boolean deleteDeviceThumb(String deviceID, String filename, int channel, boolean useTemp) {
        // Deletes only the first matching file. The result is false on every path, so it does not
        // report whether anything was removed.
        File cacheDir = null;
        if (useTemp) {
            cacheDir = getTemCacheDir(deviceID);
        } else {
        		// 获取存放所有图片的缓存目录
            cacheDir = getCacheDir(deviceID);
        }
        if(cacheDir != null && cacheDir.exists()) {
            File[] subFiles = cacheDir.listFiles();
            if(subFiles != null) {
                for (File file : subFiles) {
                    if (file.getName().contains(filename +"$$" + channel + "$$")) {
                        file.delete();
                        return false;
                    }
                }
            }

        }
        return false;
    }


    /**
     * 保存报警消息的缩略图
     */
    public static boolean saveRecordMsgThumb(String deviceID, String filename, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
		// 存放所有图片缓存的目录
        File cacheDir = getCacheDir(deviceID);
        
        if (cacheDir != null && cacheDir.exists()) {
        		// Each side is halved at most twice, and only while either side is at least 480.
        		// Example: 1920x1080 becomes 960x540 and then 480x270, while 640x360 becomes
        		// 320x180.
        		int originThumbWidth = bitmap.getWidth();
        		int originThumbHeight = bitmap.getHeight();
        		// 对图片进行分辨率大小适应，如果过大则进行缩放，最多缩小两次
            if (originThumbWidth >= 480 || originThumbHeight >= 480) {
            		originThumbWidth = originThumbWidth >> 1;
            		originThumbHeight = originThumbHeight >> 1;
            		if (originThumbWidth >= 480 || originThumbHeight >= 480) {
            			originThumbWidth = originThumbWidth >> 1;
            			originThumbHeight = originThumbHeight >> 1;
            		}
            }
            // Unlike device thumbnails, this name has no channel or timestamp. A later save under
            // the same filename overwrites this file, and getRecordMsgThumbPath looks it up by the
            // same name.
            File imageFile = new File(cacheDir, filename + ".png");
            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                bitmap = Bitmap.createScaledBitmap(bitmap, originThumbWidth, originThumbHeight, true);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As with saveDeviceThumb, true means the directory existed, not that the write
            // succeeded.
            return true;
        }
        return false;
    }

    /**
     * 获取报警消息缩略图
     */
    public static String getRecordMsgThumbPath(String deviceID, String filename) {
        File cacheDir = getCacheDir(deviceID);
        
        if (cacheDir != null && cacheDir.exists()) {
            File thumbFile = new File(cacheDir, filename + ".png");
            if (thumbFile.exists() && thumbFile.isFile()) {
                return thumbFile.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 获取存放图片缓存的目录,绝对路径为/mnt/sdcard/com.velravik.unify/deviceId/cache/
     */
    public static File getCacheDir(String deviceID) {
    	String filepath = null;
    	// Returns null when external storage is not mounted. The result of mkdirs is not checked,
    	// so the returned folder may not exist, which is why the callers here also test exists().
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	    	filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+MAIN_PATH+File.separator+deviceID+File.separator+CacheDir;
    	}
    	if (filepath == null) {
    		return null;
    	}
    	File filedir = new File(filepath);
    	
    	// 如果此目录不存在或者不是目录则需要重建一个
    	if(!filedir.exists() || !filedir.isDirectory()){
    		filedir.mkdirs();
    	}
    	
    	return filedir;
    }

    /**
     * 获取存放体验版缩略图的目录,绝对路径为/mnt/sdcard/com.velravik.unify/deviceId/cacheTem/
     */
    public static File getTemCacheDir(String deviceID){
    	String filepath = null;
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	    	// Follows the same steps as getCacheDir, but for the cacheTem folder.
	    	filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+MAIN_PATH+File.separator+deviceID+File.separator+TemCacheDir;
    	}
    	if (filepath == null) {
    		return null;
    	}
    	File filedir = new File(filepath);
    	if(!filedir.exists() || !filedir.isDirectory()){
    		filedir.mkdirs();
    	}
    		return filedir;
    }
    
    /**
     * 用户头像存放之地
     */
    public static File getUserPortraitDir(String username) {
        // Unlike the cache getters, there is no mount check here, so a File is always returned
        // even if creating the folder fails.
        String SD_CARD = Environment.getExternalStorageDirectory().getPath();
        String filepath = SD_CARD + File.separator + MAIN_PATH + File.separator
                + username + File.separator + PersonPortrait;
        File filedir = new File(filepath);
        if (!filedir.exists() || !filedir.isDirectory()) {
            filedir.mkdirs();
        }
        return filedir;
    }

    /**
     * 获取用户头像的绝对路径
     */
    public static String getUserPortrait(String username) {
        // A null or empty name becomes the empty string, which gives a portrait file named .jpg.
        // Only the folder is created, not the image file.
        if (TextUtils.isEmpty(username)) {
            username = "";
        }
        File dir = getUserPortraitDir(username);
        final String mPortraitName = username + ".jpg";
        return new StringBuffer()
                .append(dir.getAbsolutePath()).append('/')
                .append(mPortraitName).toString();
    }

    /**
     * Unify下主目录,绝对路径为sdcard/com.velravik.unify
     */
    public static String getMainDir() {

        File file = null;
        // Accepts storage that is either mounted or non-removable, a looser test than the cache
        // getters use, and returns null otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + MainDir);
        }
        if (file == null) {
            return null;
        }
        // 如果此目录不存在或者不是目录则需要重建一个
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

}
