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

import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.me.view.MyFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.device.AppStorage;
import stubs.shadows.device.ShadowHslNativeCaller;

/** The live view of a local camera against the stand-in camera: frames, snapshot, recording, talk. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class CameraLiveActivityTest {

    private static final long HANDLE = 11L;
    private CameraLiveActivity activity;

    @Before
    public void setUp() {
        ShadowHslNativeCaller.reset();
        LocalDevice device = new LocalDevice();
        device.setDeviceId("HSL-000001-ABCDE");
        device.setDeviceName("Door");
        device.setDeviceAPName("MC");
        device.setUserId(HANDLE);
        activity = Robolectric.buildActivity(CameraLiveActivity.class, new Intent().putExtra("device", device)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveViewShowsTheCamerasFrames() {
        assertEquals(ShadowHslNativeCaller.FRAMES_PER_START, ShadowHslNativeCaller.getFramesSent());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llLoading).getVisibility());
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

    private static File[] listed(String dir, String extension) {
        File[] files = new File(dir).listFiles((d, name) -> name.endsWith(extension));
        return files == null ? new File[0] : files;
    }
}
