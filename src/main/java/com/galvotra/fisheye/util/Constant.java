/*
 * Shared constants for scaling, view angles, caching and delays. Static native methods return
 * shader sources as byte arrays, measure a radius and free a cache. The shader accessors are
 * static synchronized, so their calls are serialized on the class object.
 */
package com.galvotra.fisheye.util;

public class Constant {
    /**
     * Same value as Math.PI.
     */
    public static final double PI = 3.141592653589793;
    /**
     * Joins four integers with underscores; for example, String.format(KEY_FORMAT, 1, 2, 3, 4)
     * gives "1_2_3_4".
     */
    @SuppressWarnings("all")
    public static final String KEY_FORMAT = "%d_%d_%d_%d";

    /**
     * 最小缩放比例
     */
    public static final float SCALE_MIN = 0f;
    /**
     * 最大缩放比例
     */
    public static final float SCALE_MAX = 4f;

    /**
     * 视场角的比率
     */
    public static final float FOV_RATIO = 0.52f;
    /**
     * 手势缩放步长
     */
    public static final float SCALE_STEP = 2f;
    /**
     * 角度下限
     */
    public static final float ANGLE_MIN = -45f;
    /**
     * 角度上限
     */
    public static final float ANGLE_MAX = -132;

    public static final String FISH_TAG = "fish";
    public static final int DEFAULT_CACHE_SIZE = 20;
    /**
     * 延迟时长（毫秒）
     */
    public static final long DELAY_MS = 800;
    public static synchronized native byte[] nativeVsh();

    public static synchronized native byte[] nativeFshPic();
    public static synchronized native byte[] nativeFshBlur();
    public static synchronized native byte[] nativeFshMp4();
    public static synchronized native byte[] nativeFshYuvStretch();
    public static synchronized native byte[] nativeVshBlur();
    public static synchronized native byte[] nativeFshYuv();

    public static native int measureRadius(byte[] data, byte[] model, byte[] name, int width, int height);
    public static native void nativeFreeCache();

    /**
     * A shared monitor object, separate from the class lock that the synchronized native methods
     * use.
     */
    public static  final Object LOCK = new Object();
}
