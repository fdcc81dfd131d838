/*
 * Chooses the app's image loader: initFresco configures and starts Fresco with an OkHttp network
 * stack and a size-capped disk cache, while initGlide starts nothing and only records the choice.
 * Both write the shared "isGlide" preference through PreferenceHelper, so whichever initializer
 * runs last decides the stored value. A lazily created instance is also offered, although both
 * initializers are static.
 */
package com.veldavio.common.utils;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

import app.archive.FileUtils2;
import app.core.common.util.PreferenceHelper;

import okhttp3.OkHttpClient;

/**
 * 公共管理工具
 *
 */

public class CommonManagerUtil {

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static CommonManagerUtil commonManagerUtil = null;

    public CommonManagerUtil(){

    }

    public static CommonManagerUtil getInstance() {
        if(commonManagerUtil==null){
            commonManagerUtil = new CommonManagerUtil();
        }
        return commonManagerUtil;
    }


    /**
     * diskCacheSize is the byte limit for the Fresco disk cache, stored in a "fresco_cache" folder
     * under FileUtils2's cache dir. Records isGlide=false afterwards so callers can tell which
     * loader is active.
     */
    public static void initFresco(Context context, long diskCacheSize) {
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(FileUtils2.getCacheDir(context)))/*缓存图片基路径*/
                .setBaseDirectoryName("fresco_cache")/*文件夹名*/
                .setMaxCacheSize(diskCacheSize) //缓存的最大大小。
                .build();
        // The OkHttp client passed here performs the pipeline's network fetches, and downsampling
        // lets images be decoded at a reduced size.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(context, new OkHttpClient())
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
        // Runs only after Fresco.initialize returns, so if setup throws, the previously stored
        // flag stays unchanged.
        PreferenceHelper.getInstance().putBoolean("isGlide", false);
    }

    public static void initGlide(Context context) {
        PreferenceHelper.getInstance().putBoolean("isGlide", true);
    }

}
