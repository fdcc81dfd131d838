/*
 * Detects notched screens through vendor-specific APIs: two checks call vendor classes by
 * reflection, and one asks the package manager for a system feature. Any reflective failure,
 * including the class being absent on other devices, is caught, so the result falls back to no
 * notch or {0, 0}.
 */
package app.display;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Notch屏工具类
 *
 */
public class NotchUtils {

    /**
     * 通过 HwNotchSizeUtil 获取刘海尺寸，失败时返回 {0, 0}
     */
    public static int[] getNotchSize(final Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class ScreenUtils = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = ScreenUtils.getMethod("getNotchSize");
            // The method is invoked as static, so the Class object passed as receiver is ignored,
            // and the returned array replaces the default.
            ret = (int[]) get.invoke(ScreenUtils);
        } catch (Throwable throwable) {
        }
        return ret;
    }

    /**
     * FtFeature 中表示刘海屏的特性标志
     */
    public static final int NOTCH_FEATURE_FLAG = 0x00000020;

    public static final int CUTOUT_FEATURE_ID = 0x00000008;

    public static boolean hasOppoNotch(Context context) {
        // Returns true only when the package manager reports this feature string.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 是否具有刘海，根据参数来判定
     *
     * @return
     */
    public static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Asks FtFeature whether feature flag 0x20 is supported; any Throwable, from loading
            // the class to the cast, yields false.
            ret = (boolean) get.invoke(ftFeature, NOTCH_FEATURE_FLAG);
        } catch (Throwable throwable) {
            ret = false;
        }
        return ret;
    }

    /**
     * 判定是否是华为的刘海屏幕
     *
     * @param context
     * @return
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (Throwable throwable) {
            ret = false;
        }
        return ret;
    }

}
