package com.veldavio.microshare;

import android.content.Context;

import com.veldavio.microshare.db.DBHelper;
import com.veldavio.microshare.db.DeviceDb;
import com.veldavio.microshare.db.TDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.camera.LogcatRecorder;
import app.device.AppStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MicroShareApplicationTest {

    @Test
    public void afterConsentTheDatabaseAndFoldersAreReady() {
        MicroShareApplication app = (MicroShareApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().putInt("isAgree", 1).commit();
        // the log recorder is process-wide; each test starts the app anew
        LogcatRecorder.getInstance(app).stop();
        app.onCreate();

        assertNotNull(DBHelper.getDaoSession());
        assertTrue(new File(AppStorage.ROOT_DIR).isDirectory());
        TDevice device = new TDevice();
        device.setDeviceID("T11ABC");
        device.setDeviceName("T11 Camera");
        device.setDeviceType(15);
        DeviceDb.getInstance().saveDevice(device);
        device.setDeviceName("Garden");
        DeviceDb.getInstance().saveDevice(device);
        assertEquals(1, DeviceDb.getInstance().getAllDevice().size());
        assertEquals("Garden", DeviceDb.getInstance().getDeviceByID("T11ABC").getDeviceName());
        DeviceDb.getInstance().deleteByDid("T11ABC");
        assertTrue(!DeviceDb.getInstance().isExistDevice("T11ABC"));
    }
}
