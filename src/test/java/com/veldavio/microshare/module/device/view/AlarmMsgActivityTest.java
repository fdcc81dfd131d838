package com.veldavio.microshare.module.device.view;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.veldavio.common.irecyclerview.IRecyclerView;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import app.camera.AppState;
import app.camera.DeviceHolder;
import stubs.platform.PlatformServer;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.device.ShadowHslNativeCaller;

/**
 * The alarm messages of a camera (a local one and an account one) are read from its alarm log and
 * listed; a clicked alarm plays its clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class AlarmMsgActivityTest {

    private static final String DEVICE_ID = "HSL-000001-ABCDE";

    @Test
    public void listsTheCamerasAlarmLog() throws Exception {
        AlarmMsgActivity activity = openAlarmLog();

        RecyclerView list = activity.findViewById(R.id.rvMsg);
        assertEquals(2 + IRecyclerView.HEADER_ROWS, list.getAdapter().getItemCount());
    }

    @Test
    public void aClickedAlarmPlaysItsClip() throws Exception {
        // The camera uploaded the clip of its alarm 1 to the app server; the screen loads it from there.
        startServer().reportAlarm(DEVICE_ID, 1, "http://clips.example/alarm1.mp4");
        AlarmMsgActivity activity = openAlarmLog();

        // Newest first: the top row is the stand-in's alarm 1.
        playRow(activity, 0, "http://clips.example/alarm1.mp4");
    }

    @Test
    public void anAccountCamerasAlarmLogIsListedAndARowPlaysItsClip() throws Exception {
        // The account camera uploaded the clip of its ring (alarm 0).
        raisedTwoAlarmsAndLoggedIn().reportAlarm(DeviceStandIn.DEVICE_ID, 0, "http://clips.example/ring.mp4");
        Device camera = new Device();
        camera.deviceId = DeviceStandIn.DEVICE_ID;
        AppState.deviceHolders.clear();
        AppState.deviceHolders.add(new DeviceHolder(camera, null, 1));
        AppState.playPosition = 0;
        AppState.maxDevices = 1;
        AlarmMsgActivity activity = Robolectric.buildActivity(AlarmMsgActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rvMsg);
        waitFor(() -> list.getAdapter().getItemCount() == 2 + IRecyclerView.HEADER_ROWS);
        // Newest first: the ring is the second row.
        playRow(activity, 1, "http://clips.example/ring.mp4");
        AppState.maxDevices = 10;
        AppState.deviceHolders.clear();
    }

    /** Clicks a row until its clip plays (the server's answer arrives on the chain's worker thread). */
    private static void playRow(AlarmMsgActivity activity, int row, String clip) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvMsg);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(R.id.jcVideoPlayer)).getChildAt(0);
        for (int i = 0; i < 250 && shadowOf(video).getVideoURIString() == null; i++) {
            list.findViewHolderForAdapterPosition(row + IRecyclerView.HEADER_ROWS).itemView.performClick();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(clip, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** The camera raised a ring, then a PIR alarm; the account is logged in on the app server. */
    private static PlatformServer raisedTwoAlarmsAndLoggedIn() throws Exception {
        DeviceStandIn.reset();
        // installed again, the SDK registers its callbacks with the reset stand-in
        Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO));
        DeviceStandIn.raiseAlarm(41, 1600000000L);
        DeviceStandIn.raiseAlarm(42, 1600000600L);
        PlatformServer server = startServer();
        // the app server takes only the token of a session the platform login issued
        TestPlatform.loggedIn();
        Robolectric.buildActivity(MainActivity.class).create(); // the main screen hands the session's token on
        return server;
    }

    private AlarmMsgActivity openAlarmLog() throws Exception {
        raisedTwoAlarmsAndLoggedIn();
        AppState.maxDevices = 10;
        LocalDevice device = new LocalDevice();
        device.setDeviceId(DEVICE_ID);
        device.setUserId(12L);
        AlarmMsgActivity activity = Robolectric.buildActivity(AlarmMsgActivity.class, new Intent().putExtra("device", device)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The app server stand-in (the SDK gives it the current network). */
    private static PlatformServer startServer() throws Exception {
        return TestPlatform.start();
    }
}
