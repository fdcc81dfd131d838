package com.veldavio.microshare.module.device.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.me.view.MyFileActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.device.AppStorage;
import com.velravik.sdk.platform.TestPlatform;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.device.ShadowHslNativeCaller;

/** The live view of a local camera against the stand-in camera: frames, snapshot, recording, talk, listen, pan/tilt, stop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class CameraLiveActivityTest {

    private static final long HANDLE = 11L;
    private ActivityController<CameraLiveActivity> controller;
    private CameraLiveActivity activity;

    @Before
    public void setUp() {
        ShadowHslNativeCaller.reset();
        LocalDevice device = new LocalDevice();
        device.setDeviceId("HSL-000001-ABCDE");
        device.setDeviceName("Door");
        device.setDeviceAPName("MC");
        device.setUserId(HANDLE);
        DeviceSDK.getInstance().connectDevice(HANDLE, 1); // the camera's session, as the device list starts it
        controller = Robolectric.buildActivity(CameraLiveActivity.class, new Intent().putExtra("device", device)).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera streams until it is told to stop. */
    @After
    public void tearDown() {
        ShadowHslNativeCaller.reset();
    }

    @Test
    public void liveViewShowsTheCamerasFrames() {
        assertTrue(ShadowHslNativeCaller.getFramesSent() >= ShadowHslNativeCaller.FRAMES_PER_START);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llLoading).getVisibility());
    }

    @Test
    public void listenPanAndStopReachTheCamera() throws InterruptedException {
        activity.findViewById(R.id.ivVoice).performClick();
        assertTrue(ShadowHslNativeCaller.isListening(HANDLE));

        // a swipe from right to left over the picture: pan (6), then the end of the move (7)
        View video = activity.findViewById(R.id.glVideo);
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 350, 300, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        TestPlatform.waitFor(() -> Integer.valueOf(7).equals(ShadowHslNativeCaller.getPtzCommand(HANDLE)));

        controller.pause();
        assertFalse(ShadowHslNativeCaller.isStreaming(HANDLE));
        assertFalse(ShadowHslNativeCaller.isListening(HANDLE));
    }

    @Test
    public void snapshotIsListedByMyFiles() throws InterruptedException {
        int before = listed(AppStorage.IMAGE_DIR, ".jpg").length;
        int rowsBefore = picturesInMyFiles();
        activity.findViewById(R.id.ivScreenShot).performClick();
        for (int i = 0; i < 50 && listed(AppStorage.IMAGE_DIR, ".jpg").length == before; i++) {
            Thread.sleep(20);
        }
        assertEquals(rowsBefore + 1, picturesInMyFiles());
    }

    /** Rows of MyFileActivity's picture tab. */
    private static int picturesInMyFiles() {
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        ((ViewPager) files.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = files.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvMyFile);
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void recordingStartsAndStops() throws InterruptedException {
        int before = listed(AppStorage.VIDEO_DIR, ".mp4").length;
        activity.findViewById(R.id.ivRecord).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llRecordTips).getVisibility());
        activity.findViewById(R.id.ivRecord).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llRecordTips).getVisibility());
        File[] videos = listed(AppStorage.VIDEO_DIR, ".mp4");
        assertEquals(before + 1, videos.length);
        for (File video : videos) {
            assertTrue(video.length() > 0);
        }
    }

    @Test
    public void talkRunsWhileTheButtonIsHeld() {
        View speak = activity.findViewById(R.id.ivSpeak);
        long now = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(ShadowHslNativeCaller.isTalking(HANDLE));
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(ShadowHslNativeCaller.isTalking(HANDLE));
    }

    @Test
    public void lockTogglesItsIconAndTheCamerasSound() {
        ImageView lock = activity.findViewById(R.id.ivLock);
        lock.performClick();
        assertEquals(R.drawable.icon_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals(0, DeviceStandIn.getSetting("cmd"));
        lock.performClick();
        assertEquals(R.drawable.icon_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        assertEquals(1, DeviceStandIn.getSetting("cmd"));
    }

    private static File[] listed(String dir, String extension) {
        File[] files = new File(dir).listFiles((d, name) -> name.endsWith(extension));
        return files == null ? new File[0] : files;
    }
}
