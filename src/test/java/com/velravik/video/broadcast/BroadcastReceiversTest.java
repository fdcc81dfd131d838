package com.velravik.video.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.push.DanaPushService;
import com.veldavio.microshare.module.index.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.PushManager;
import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;

/**
 * The app's receivers against the local platform stand-in: a forced log-out ends at the login
 * screen, and boot with a logged-in account starts the push service again.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiversTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Velravik.get().install(SdkBuilder.build(app).clientId("test-client").enterpriseCode("test-core").apiType(ApiType.VIDEO));
        PlatformServer server = LocalPlatform.start(0);
        String account = "boot" + System.nanoTime() + "@example.com";
        AccountService.getService().register(1, account, UserType.EMAIL, "86", "CN").toBlocking().first();
        AccountService.getService().checkUserRegister(1, account, "secret1", "86",
                server.issuedCode("reg", account), "", "1.0", true).toBlocking().first();
        AccountService.getService().login(1, account, "secret1", UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first();
    }

    @Test
    public void forcedLogoutEndsAtTheLoginScreen() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ForceLogoutBroadcastReceiver receiver = new ForceLogoutBroadcastReceiver(screen);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter(ForceLogoutBroadcastReceiver.ACTION_FORCE_LOGOUT));

        ForceLogoutUtil.sentForceLogoutBroadcast();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ForceLogoutBroadcastReceiver.mKickOutDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!PushManager.getInstance().isEnabled());
    }

    @Test
    public void bootWithALoggedInAccountStartsThePushService() throws Exception {
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no service started", started);
        assertEquals(DanaPushService.class.getName(), started.getComponent().getClassName());
    }
}
