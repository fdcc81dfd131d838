package com.veldavio.microshare.module.device.view.live;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.platform.TestPlatform;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.view.add.AddDeviceByTypeActivity;
import com.veldavio.microshare.module.device.view.add.ApConnectActivity;
import com.veldavio.microshare.module.index.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.camera.AppState;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.device.ShadowHslNativeCaller;

/**
 * AP mode, the phone on the camera's hotspot: from the login screen's AP entry the hotspot camera
 * is added to the list, goes online, and its live view shows the camera's frames, stays open and
 * its lock toggles its icon and the camera's sound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class APCameraLiveActivityTest {

    /** The AP entry leaves the app in AP mode (page 300); the other tests start on the account. */
    @After
    public void tearDown() {
        AppState.currentPage = 0;
        AppState.deviceHolders.clear();
    }

    private static Intent started(Class<? extends Activity> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static View firstRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rvDevice);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void hotspotCameraAddedInApModeGoesOnlineAndItsLiveViewStaysOpen() throws Exception {
        TestPlatform.start(); // the SDK the main screen uses
        ShadowHslNativeCaller.reset();
        AppState.deviceHolders.clear();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("BCM_1234");
        shadowOf(wifi).setConnectionInfo(hotspot);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvLoginAP).performClick();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        main.get().findViewById(R.id.ivOperator).performClick();
        AddDeviceByTypeActivity byType = Robolectric.buildActivity(AddDeviceByTypeActivity.class,
                started(AddDeviceByTypeActivity.class)).setup().get();
        byType.findViewById(R.id.ll_ap).performClick();
        // the user joins the camera's hotspot in the Wi-Fi settings and comes back
        ActivityController<ApConnectActivity> connect = Robolectric.buildActivity(ApConnectActivity.class,
                started(ApConnectActivity.class)).setup();
        connect.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(connect.get().isFinishing());
        connect.destroy();

        main.pause().resume();
        String online = main.get().getString(R.string.device_status_online);
        waitFor(() -> online.equals(((TextView) firstRow(main.get()).findViewById(R.id.tvState)).getText().toString()));
        // the row has room for the name and the state, and no share management (no account behind it)
        View row = firstRow(main.get());
        assertTrue(row.findViewById(R.id.tvEquName).getWidth() > 0 && row.findViewById(R.id.tvState).getWidth() > 0);
        assertEquals(View.GONE, row.findViewById(R.id.llShareM).getVisibility());
        firstRow(main.get()).findViewById(R.id.llCZ).performClick();
        ActivityController<APCameraLiveActivity> live = Robolectric.buildActivity(APCameraLiveActivity.class,
                started(APCameraLiveActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, live.get().findViewById(R.id.llLoading).getVisibility());

        // past the live view's second 5-second check for frames
        int frames = ShadowHslNativeCaller.getFramesSent();
        for (int i = 0; i < 110; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(live.get().isFinishing());
        assertTrue(ShadowHslNativeCaller.getFramesSent() > frames);

        ImageView lock = live.get().findViewById(R.id.ivLock);
        lock.performClick();
        assertEquals(R.drawable.icon_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals(0, DeviceStandIn.getSetting("cmd"));
        lock.performClick();
        assertEquals(R.drawable.icon_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals(1, DeviceStandIn.getSetting("cmd"));
        live.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
