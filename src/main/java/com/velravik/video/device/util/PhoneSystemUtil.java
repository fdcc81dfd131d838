package com.velravik.video.device.util;

import android.os.Build;

import java.lang.reflect.Method;

public class PhoneSystemUtil {

    /**
     * check is flyme phone
     *
     * @return true if its flyme phone
     */
    public static boolean isFlyme() {
        // Reflection is used because hasSmartBar exists only on some builds. A missing method
        // throws, which is caught and means false.
        boolean hasSmartBar = false;
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            hasSmartBar = method != null;
        } catch (Exception e) {
        }

        return hasSmartBar;
    }
}
