package com.velravik.video.util;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Device preview thumbnails kept per device and channel in the storage cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceThumbCacheTest {

    private final String deviceId = "DEV" + System.nanoTime();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Bitmap frame() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aNewThumbReplacesTheOldOneOfTheSameChannel() throws Exception {
        assertTrue(FileUtil.saveDeviceThumb(deviceId, "cover", 1, frame()));
        String first = FileUtil.getDeviceThumbAbsolutePath(deviceId, "cover", 1);
        assertNotNull(first);
        Thread.sleep(2);

        FileUtil.saveDeviceThumb(deviceId, "cover", 1, frame());
        String second = FileUtil.getDeviceThumbAbsolutePath(deviceId, "cover", 1);
        assertNotEquals(first, second);
        assertTrue(new File(second).exists());
        assertTrue(!new File(first).exists());
        assertNull(FileUtil.getDeviceThumbAbsolutePath(deviceId, "cover", 2));
    }

    @Test
    public void theNormalThumbIsShownBeforeTheTemporaryOne() {
        FileUtil.saveDeviceThumb(deviceId, "cover", 1, frame(), true);
        String temp = FileUtil.getNeedDisPlayDeviceThumb(deviceId, "cover", 1);
        assertEquals(FileUtil.getDeviceThumbAbsolutePath(deviceId, "cover", 1, true), temp);

        FileUtil.saveDeviceThumb(deviceId, "cover", 1, frame());
        assertEquals(FileUtil.getDeviceThumbAbsolutePath(deviceId, "cover", 1),
                FileUtil.getNeedDisPlayDeviceThumb(deviceId, "cover", 1));

        FileUtil.deleteDeviceThumb(deviceId, "cover", 1, false);
        assertEquals(temp, FileUtil.getNeedDisPlayDeviceThumb(deviceId, "cover", 1));
    }
}
