package com.veldavio.microshare.module.device.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.camera.AppState;
import app.camera.DeviceHolder;

/** Answering a doorbell call of a listed local camera opens its live view. */
@RunWith(RobolectricTestRunner.class)
public class DoorbellNotifyActivityTest {

    @After
    public void tearDown() {
        AppState.deviceHolders.clear();
    }

    @Test
    public void answeringOpensTheLiveView() {
        LocalDevice device = new LocalDevice();
        device.setDeviceId("HSL-000001-ABCDE");
        device.setDeviceMgrUser("admin");
        device.setDeviceMgrUserPwd("pw1234");
        AppState.deviceHolders.add(new DeviceHolder(null, device, 1));
        Intent call = new Intent().putExtra("deviceId", "HSL_000001_ABCDE").putExtra("deviceName", "Door")
                .putExtra("deviceMgrUser", "admin").putExtra("deviceMgrUserPwd", "pw1234").putExtra("deviceType", 16);
        DoorbellNotifyActivity activity = Robolectric.buildActivity(DoorbellNotifyActivity.class, call).setup().get();

        activity.findViewById(R.id.ivOpen).performClick();

        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("HSL-000001-ABCDE", ((LocalDevice) live.getSerializableExtra("device")).getDeviceId());
        assertTrue(activity.isFinishing());
    }
}
