package com.veldavio.microshare.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.WelcomeActivity;
import com.veldavio.microshare.module.device.view.live.DoorbellNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;

/**
 * A doorbell call pushed over FCM: tapping it opens the launcher screen with the push data, which
 * goes on to the main screen, and that rings the call once the calling doorbell is in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellPushTest {

    @Test
    public void doorbellPushOpensTheCallOfItsDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (Velravik.get().getBuilder() == null) {
            Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication())
                    .clientId("test-client").enterpriseCode("test-core").apiType(ApiType.VIDEO));
        }
        PlatformServer server = LocalPlatform.start(0);
        String account = "bell." + System.nanoTime() + "@example.com";
        AccountService.getService().register(1, account, UserType.EMAIL, "86", "CN").toBlocking().first();
        AccountService.getService().checkUserRegister(1, account, "secret1", "86", server.issuedCode("reg", account),
                "", "1.0", true).toBlocking().first();
        AccountService.getService().login(1, account, "secret1", UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first();
        String bell = "DOORBELL" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, bell, "Front door", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().putInt("isAgree", 1)
                .putString("loginuser", account).putString("loginpwd", "secret1").commit();
        Intent tap = new Intent(app, WelcomeActivity.class)
                .putExtra("deviceid", bell)
                .putExtra("devicetime", String.valueOf(System.currentTimeMillis() / 1000));

        Robolectric.buildActivity(WelcomeActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();

        Intent call = null;
        for (int i = 0; i < 250 && call == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(call);
        assertEquals(DoorbellNotifyActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(bell, call.getStringExtra("deviceId"));
        assertEquals("Front door", call.getStringExtra("deviceName"));
    }
}
