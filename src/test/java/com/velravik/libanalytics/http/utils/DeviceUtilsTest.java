package com.velravik.libanalytics.http.utils;

import static org.junit.Assert.assertTrue;

import android.os.Build;

import app.device2.SystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user agent built from the app and device details.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void userAgentNamesModelAndAndroidRelease() {
        String details = "(" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; ";
        assertTrue(DeviceUtils.getUserAgent(RuntimeEnvironment.getApplication()).contains(details));
        assertTrue(SystemInfo.getUserAgent(RuntimeEnvironment.getApplication()).contains(details));
    }
}
