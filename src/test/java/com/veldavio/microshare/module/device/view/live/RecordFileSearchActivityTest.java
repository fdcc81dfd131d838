package com.veldavio.microshare.module.device.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.sdk.entity.RecordFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.shadows.device.ShadowHslNativeCaller;

/** Record search lists the stand-in camera's recordings of today and plays the one tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHslNativeCaller.class)
public class RecordFileSearchActivityTest {

    @Before
    public void setUp() {
        ShadowHslNativeCaller.reset();
        DeviceSDK.getInstance().connectDevice(7L, 1); // the camera's session, as the device list starts it
    }

    @Test
    public void listsTodaysRecordingsAndPlaysOne() {
        Intent search = new Intent().putExtra("userId", 7L).putExtra("deviceUTCOffset", 0);
        RecordFileSearchActivity activity = Robolectric.buildActivity(RecordFileSearchActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.lvRecordFile);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayRecordFileActivity.class.getName(), play.getComponent().getClassName());
        RecordFile file = (RecordFile) play.getSerializableExtra("playRecordFile");
        long start = ShadowHslNativeCaller.sdRecordStarts()[0];
        assertEquals(ShadowHslNativeCaller.sdRecordName(start), file.getFileName());

        PlayRecordFileActivity player = Robolectric.buildActivity(PlayRecordFileActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, player.findViewById(R.id.llLoading).getVisibility());
        assertTrue(ShadowHslNativeCaller.getFramesSent() >= ShadowHslNativeCaller.FRAMES_PER_START);
    }

    @Test
    public void backIconEndsTheRecordingsSound() {
        Intent search = new Intent().putExtra("userId", 7L).putExtra("deviceUTCOffset", 0);
        RecordFileSearchActivity activity = Robolectric.buildActivity(RecordFileSearchActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lvRecordFile);
        list.performItemClick(list.getChildAt(0), 0, 0);
        PlayRecordFileActivity player = Robolectric.buildActivity(PlayRecordFileActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowHslNativeCaller.isListening(7L));

        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
        assertFalse(ShadowHslNativeCaller.isListening(7L));
    }
}
