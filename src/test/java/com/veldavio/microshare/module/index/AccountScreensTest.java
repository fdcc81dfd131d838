package com.veldavio.microshare.module.index;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.ChooseAreaActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.index.view.ForgetPwdActivity;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.veldavio.microshare.module.index.view.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import stubs.platform.PlatformServer;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, password reset and the region pick, against the local stand-in of the platform. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private Application app;
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestPlatform.start();
        AppState.countryCode = null;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void registerANewAccountThenLogInWithIt() throws Exception {
        CountryCode china = new CountryCode();
        china.setPhoneCode("86");
        china.setRegionCode("CN");
        china.setRegionName("China");
        AppState.countryCode = china;
        String account = "new." + System.nanoTime() + "@example.com";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etAccount, account);
        register.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> server.issuedCode("reg", account) != null);
        type(register, R.id.etCode, server.issuedCode("reg", account));
        type(register, R.id.etPwd, "secret1");
        register.findViewById(R.id.tvSubmit).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the login screen comes up with the new account filled in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(account, ((EditText) login.findViewById(R.id.etAccount)).getText().toString());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String account = TestPlatform.registered("secret1");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.etAccount, account);
        forget.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> server.issuedCode("pwd", account) != null);
        type(forget, R.id.etCode, server.issuedCode("pwd", account));
        type(forget, R.id.etPwd, "secret2");
        forget.findViewById(R.id.tvReset).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("secret2", app.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString("loginpwd", null));
        AccountService.getService().login(1, account, "secret2", UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first();
    }

    @Test
    public void pickARegionForTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvToggleArea).performClick();
        Intent choose = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseAreaActivity.class.getName(), choose.getComponent().getClassName());

        ChooseAreaActivity area = Robolectric.buildActivity(ChooseAreaActivity.class, choose).setup().get();
        ListView list = area.findViewById(R.id.lvArea);
        waitFor(() -> list.getAdapter().getCount() > 0);
        int uk = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith("United Kingdom")) uk = i;
        }
        shadowOf(list).performItemClick(uk);
        assertTrue(area.isFinishing());
        CountryCode saved = (CountryCode) CommonUtil.getSerializedPreference(app, CameraProtocol.condKeyG);
        assertEquals("GB", saved.getRegionCode());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((TextView) again.findViewById(R.id.tvArea)).getText().toString().contains("United Kingdom"));
        assertEquals("44", AppState.countryCode.getPhoneCode());
    }
}
