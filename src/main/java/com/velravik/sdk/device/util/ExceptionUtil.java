/*
 * Builds, but does not throw, a DeviceSdkNullPointerException whose message names the class and
 * method involved.
 */
package com.velravik.sdk.device.util;

public class ExceptionUtil {

    public static DeviceSdkNullPointerException getNullException(Class clazz, String methodName) {
        return new DeviceSdkNullPointerException("null pointer in "
                + clazz.getName() + " in calling method " + methodName);
    }
}
