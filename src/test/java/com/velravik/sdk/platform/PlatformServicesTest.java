package com.velravik.sdk.platform;

import android.app.Application;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Deleting a device through the SDK's device-info service (the settings screens' path), against the
 * local stand-in of the cloud server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformServicesTest {

    @Before
    public void setUp() throws Exception {
        TestPlatform.start();
    }

    private List<String> deviceIds() {
        return Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first().getDeviceIds();
    }

    @Test
    public void deleteRemovesDevice() {
        String deviceId = TestPlatform.loggedInWithDevice();
        Velravik.get().getDeviceInfoService().delDevice(1, deviceId).toBlocking().first();
        assertNull(DeviceCache.getInstance().getDevice(deviceId));
        assertTrue(deviceIds().isEmpty());
    }
}
