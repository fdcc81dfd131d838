package com.veldavio.microshare.module;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.db.DBHelper;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.veldavio.microshare.module.me.view.MenuHelepActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.camera.DeviceInfo;
import app.camera.LogcatRecorder;
import app.gesture.ObjectPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppState.deviceHolders.clear();
        AppState.currentPage = 0;
        // the log recorder is process-wide; each test starts the app anew
        LogcatRecorder.getInstance(app).stop();
    }

    private void agreed() {
        app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().putInt("isAgree", 1).commit();
    }

    private Intent nextStartedAfterRoute() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(app).getNextStartedActivity();
    }

    private Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartShowsThePrivacyDialog() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TextView title = privacyDialog().findViewById(R.id.tvPrivacyTitle);
        assertEquals(app.getString(R.string.terms_of_service), title.getText().toString());
    }

    @Test
    public void disagreeFinishes() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        privacyDialog().findViewById(R.id.btnDisagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeSavesConsentSetsUpTheAppAndRoutesToLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        privacyDialog().findViewById(R.id.btnAgree).performClick();
        assertEquals(1, app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getInt("isAgree", 0));
        assertNotNull(DBHelper.getDaoSession());
        Intent next = nextStartedAfterRoute();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedAccountRoutesToMainWithTheSavedDevices() {
        agreed();
        app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit()
                .putString("loginuser", "user@example.com").putString("loginpwd", "secret").commit();
        ArrayList<DeviceInfo> saved = new ArrayList<>();
        DeviceInfo cloud = new DeviceInfo();
        cloud.setDev_type(1);
        cloud.setDev_id("DEV0001");
        cloud.setDev_name("Door");
        saved.add(cloud);
        DeviceInfo local = new DeviceInfo();
        local.setDev_type(2);
        local.setDev_id("LAN0001");
        saved.add(local);
        ObjectPrefs.saveObject(app, "user@example.com", saved);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStartedAfterRoute();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppState.deviceHolders.size());
        assertEquals("DEV0001", AppState.deviceHolders.get(0).getDnDevice().getDeviceId());
        assertEquals("Door", AppState.deviceHolders.get(0).getDnDevice().getAlias());
    }

    @Test
    public void apModeRoutesToMain() {
        agreed();
        CommonUtil.saveCommonInt(app, "LONGIN_FOR_AP", 300);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStartedAfterRoute();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(300, AppState.currentPage);
    }

    @Test
    public void theTwoLinksOpenTermsAndPrivacyTexts() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = privacyDialog();
        dialog.findViewById(R.id.tvServiceProtocol).performClick();
        Intent terms = shadowOf(app).getNextStartedActivity();
        dialog.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();

        MenuHelepActivity termsScreen = Robolectric.buildActivity(MenuHelepActivity.class, terms).setup().get();
        TextView termsText = termsScreen.findViewById(R.id.tv_show);
        assertEquals(app.getString(R.string.terms_of_service_txt), termsText.getText().toString());
        MenuHelepActivity privacyScreen = Robolectric.buildActivity(MenuHelepActivity.class, privacy).setup().get();
        TextView privacyText = privacyScreen.findViewById(R.id.tv_show);
        assertEquals(app.getString(R.string.privacy_policy_txt), privacyText.getText().toString());
    }

    @Test
    public void deniedPermissionsDoNotRouteFromResume() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNull(nextStartedAfterRoute());
    }

    @Test
    public void comingBackAsksAgainForMissingPermissions() {
        agreed();
        shadowOf(app).denyPermissions(PERMISSIONS);
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        c.pause().stop().restart().start().resume();
        assertNotNull(shadowOf(c.get()).getLastRequestedPermission());
    }

    @Test
    public void grantedPermissionsRouteFromResume() {
        agreed();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStartedAfterRoute();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // onCreate and onResume both lead to the route: the next screen still starts only once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void grantedPermissionsDoNotRoutePastThePrivacyDialog() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNull(nextStartedAfterRoute());
        privacyDialog();
    }

    @Test
    public void doorbellPushSetsTheCallOnlyWithinFiveMinutes() {
        agreed();
        long now = System.currentTimeMillis() / 1000;
        Intent fresh = new Intent(app, WelcomeActivity.class)
                .putExtra("deviceid", "BELL01").putExtra("devicetime", String.valueOf(now - 60));
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, fresh).setup();
        assertEquals("BAT_DOORBELL fcm door call", AppState.accessToken);
        assertEquals("BELL01", AppState.userName);
        c.pause().stop().destroy();

        Intent old = new Intent(app, WelcomeActivity.class)
                .putExtra("deviceid", "BELL01").putExtra("devicetime", String.valueOf(now - 301));
        Robolectric.buildActivity(WelcomeActivity.class, old).setup();
        assertNull(AppState.accessToken);
        assertNull(AppState.userName);
    }
}
