package com.veldavio.microshare.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.veldavio.microshare.module.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.AppState;

/**
 * A doorbell call pushed over FCM: tapping it opens the launcher screen with the push data, which
 * takes the calling doorbell as the device of the call.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellPushTest {

    @Test
    public void doorbellPushOpensTheCallOfItsDevice() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().putInt("isAgree", 1).commit();
        Intent tap = new Intent(app, WelcomeActivity.class)
                .putExtra("deviceid", "DOORBELL7")
                .putExtra("devicetime", String.valueOf(System.currentTimeMillis() / 1000));

        Robolectric.buildActivity(WelcomeActivity.class, tap).setup();

        assertEquals("DOORBELL7", AppState.userName);
        assertEquals("BAT_DOORBELL fcm door call", AppState.accessToken);
    }
}
