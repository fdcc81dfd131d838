package com.veldavio.microshare.module.index;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.veldavio.microshare.R;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.velravik.sdk.platform.TestPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.camera.AppState;
import app.camera.CommonUtil;
import stubs.platform.PlatformServer;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen against the local stand-in of the platform. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestPlatform.start();
    }

    private LoginActivity typed(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        return activity;
    }

    private String saved(String key) {
        return app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void goodLoginSavesTheAccountAndOpensMain() throws Exception {
        String account = TestPlatform.registered("secret1");
        typed(account, "secret1").findViewById(R.id.tvLogin).performClick();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(account, saved("loginuser"));
        assertEquals("secret1", saved("loginpwd"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        String account = TestPlatform.registered("secret1");
        typed(account, "secret2").findViewById(R.id.tvLogin).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(PlatformServer.ERR_WRONG_PASS)));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(saved("loginuser"));
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        typed("", "secret1").findViewById(R.id.tvLogin).performClick();
        assertEquals(app.getString(R.string.hint_input_account), ShadowToast.getTextOfLatestToast());
        typed("someone@example.com", "").findViewById(R.id.tvLogin).performClick();
        assertEquals(app.getString(R.string.hint_pwd), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void apModeOpensMainWithoutAnAccount() {
        typed("", "").findViewById(R.id.tvLoginAP).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(300, AppState.currentPage);
        assertEquals(300, CommonUtil.getCommonInt(app, "LONGIN_FOR_AP", 0));
    }
}
