package com.veldavio.microshare.module.device.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.camera.AppState;
import app.core.common.util.PreferenceHelper;
import stubs.shadows.device.ShadowHslNativeCaller;

/** The alarm messages of a local camera are read from its alarm log and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class AlarmMsgActivityTest {

    @Test
    public void listsTheCamerasAlarmLog() {
        PreferenceHelper.getInstance().putString("accessToken", "token");
        AppState.maxDevices = 10;
        LocalDevice device = new LocalDevice();
        device.setDeviceId("HSL-000001-ABCDE");
        device.setUserId(12L);
        AlarmMsgActivity activity = Robolectric.buildActivity(AlarmMsgActivity.class, new Intent().putExtra("device", device)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rvMsg);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
