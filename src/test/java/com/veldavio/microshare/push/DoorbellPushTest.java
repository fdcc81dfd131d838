package com.veldavio.microshare.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.veldavio.microshare.MyFCMService;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.WelcomeActivity;
import com.veldavio.microshare.module.device.view.live.DoorbellNotifyActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.camera.AppState;

/**
 * A doorbell call pushed over FCM: tapping it opens the launcher screen with the push data, which
 * goes on to the main screen, and that rings the call once the calling doorbell is in the list;
 * a call pushed while the main screen is open rings at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellPushTest {

    /** Logs in an account that owns one doorbell "Front door", kept as the saved login; returns its id. */
    private static String loggedInWithDoorbell() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestPlatform.start();
        String account = TestPlatform.loggedIn();
        String bell = "DOORBELL" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, bell, "Front door", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().putInt("isAgree", 1)
                .putString("loginuser", account).putString("loginpwd", "secret1").commit();
        return bell;
    }

    /** Runs the main looper until an activity is started, and returns it. */
    private static Intent nextStarted() throws InterruptedException {
        Intent call = null;
        for (int i = 0; i < 250 && call == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(call);
        return call;
    }

    @Test
    public void doorbellPushOpensTheCallOfItsDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String bell = loggedInWithDoorbell();
        Intent tap = new Intent(app, WelcomeActivity.class)
                .putExtra("deviceid", bell)
                .putExtra("devicetime", String.valueOf(System.currentTimeMillis() / 1000));

        Robolectric.buildActivity(WelcomeActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();

        Intent call = nextStarted();
        assertEquals(DoorbellNotifyActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(bell, call.getStringExtra("deviceId"));
        assertEquals("Front door", call.getStringExtra("deviceName"));
    }

    @Test
    public void doorbellPushWhileTheMainScreenIsOpenOpensTheCall() throws Exception {
        String bell = loggedInWithDoorbell();
        AppState.userName = null;
        AppState.deviceHolders.clear();
        AppState.isSoundEnabled = true;
        AppState.isRefreshing = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 250 && AppState.deviceHolders.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.body", "Someone is at the door")
                .putExtra("deviceid", bell);
        Robolectric.buildService(MyFCMService.class, message).create().startCommand(0, 1);

        Intent call = nextStarted();
        assertEquals(DoorbellNotifyActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(bell, call.getStringExtra("deviceId"));
        assertEquals("Someone is at the door", call.getStringExtra("alarmMsg"));

        // Xiaomi hands the device id over as the clicked message's content
        MiPushMessage clicked = new MiPushMessage();
        clicked.setTitle("Doorbell call");
        clicked.setContent(bell);
        new XMMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), clicked);

        call = nextStarted();
        assertEquals(bell, call.getStringExtra("deviceId"));
        assertEquals("Doorbell call", call.getStringExtra("alarmMsg"));
    }
}
