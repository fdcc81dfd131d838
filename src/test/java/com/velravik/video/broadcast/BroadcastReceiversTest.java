package com.velravik.video.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's receivers against the local platform stand-in: boot with a logged-in account restores
 * it and starts the push service again (the forced log-out is tested through the main screen, MainActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiversTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestPlatform.start();
        TestPlatform.loggedIn();
    }

    @Test
    public void bootWithALoggedInAccountRestoresItAndStartsThePushService() throws Exception {
        String userId = UserCache.getCache().getUser().getUserId();
        ReflectionHelpers.setField(UserCache.getCache(), "mAuthor", null); // a new process after the boot
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no service started", started);
        assertEquals(DanaPushService.class.getName(), started.getComponent().getClassName());
        assertEquals(userId, UserCache.getCache().getUser().getUserId());
    }
}
