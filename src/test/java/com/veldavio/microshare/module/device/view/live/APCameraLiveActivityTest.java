package com.veldavio.microshare.module.device.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.veldavio.microshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.shadows.device.ShadowHslNativeCaller;

/** The live view of an AP camera, the phone on the camera's hotspot: it opens and shows the camera's frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class APCameraLiveActivityTest {

    @Test
    public void liveViewOfTheHotspotCameraShowsFrames() {
        ShadowHslNativeCaller.reset();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("BCM_1234");
        shadowOf(wifi).setConnectionInfo(hotspot);

        ActivityController<APCameraLiveActivity> controller = Robolectric.buildActivity(APCameraLiveActivity.class,
                new Intent().putExtra("apnowssid", "BCM_1234")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        APCameraLiveActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        assertEquals(ShadowHslNativeCaller.FRAMES_PER_START, ShadowHslNativeCaller.getFramesSent());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llLoading).getVisibility());
        controller.pause().stop().destroy();
    }
}
