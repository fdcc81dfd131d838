package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.account.view.ISetPasswordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Registering through the account presenters (send code, check code, set password), against the
 * local stand-in of the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresentersTest {

    private PlatformServer server;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestPlatform.start();
    }

    /** Waits until the presenter has told the view, running the main looper in between. */
    private String awaitResult(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, results.size());
        return results.get(count - 1);
    }

    private static CountryCode china() {
        CountryCode code = new CountryCode();
        code.setPhoneCode("86");
        code.setRegionCode("CN");
        return code;
    }

    private String sendCode() throws InterruptedException {
        String account = "presenter." + System.nanoTime() + "@example.com";
        new VerifyAccountPresenterImpl(new AccountView())
                .sendVerifycode(account, UserType.EMAIL, china(), VerifyAccountPresenterImpl.REGIST_SEND_CODE, "China");
        assertEquals("SUCCESS", awaitResult(1));
        return account;
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        String account = sendCode();
        String code = server.issuedCode("reg", account);

        // The screens pass the phone code second and the received code last.
        new InputVerifycodePresenterImpl(new CodeView())
                .checkVerifyCode(account, "86", VerifyType.USER_REGIST_VERIFY, code);
        assertEquals("SUCCESS", awaitResult(2));

        new SetPasswordPresenterImpl(new PasswordView()).createAccount(account, "secret1", code, china(), 1);
        assertEquals("SUCCESS", awaitResult(3));

        AccountService.getService().login(1, account, "secret1", UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first();
        assertEquals(account, UserCache.getCache().getUser().getAccountName());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String account = sendCode();
        String wrong = server.issuedCode("reg", account) + "9";

        new InputVerifycodePresenterImpl(new CodeView())
                .checkVerifyCode(account, "86", VerifyType.USER_REGIST_VERIFY, wrong);
        assertNotEquals("SUCCESS", awaitResult(2));
        new SetPasswordPresenterImpl(new PasswordView()).createAccount(account, "secret1", wrong, china(), 1);
        assertNotEquals("SUCCESS", awaitResult(3));
    }

    @Test
    public void aResetCodeRequestWhileTheServerIsDownIsReported() throws Exception {
        int port = server.getPort();
        server.stop();
        try {
            new VerifyAccountPresenterImpl(new AccountView()).sendVerifycode("presenter@example.com",
                    UserType.EMAIL, china(), VerifyAccountPresenterImpl.FORGOT_SEND_CODE, "China");
            assertNotEquals("SUCCESS", awaitResult(1));
        } finally {
            server.start(port);
        }
    }

    private class AccountView implements IAccountView {
        @Override public void showCountryCode() { }
        @Override public void hideCountry() { }
        @Override public void showCountryFlag() { }
        @Override public void noyifyCurrentCountryCode(CountryCode countryCode) { }
        @Override public void hideIllegalLayout() { }
        @Override public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) { }
        @Override public void showSendVerifycodeProgressBar() { }
        @Override public void hideSendVerifycodeProgressBar() { }
        @Override public void sendVerifycodeResult(String result) { results.add(result); }
    }

    private class CodeView implements IInputVerifycodeView {
        @Override public void notifyCheckVerifyCodeResult(String checkVerifyCodeResult) { results.add(checkVerifyCodeResult); }
        @Override public void notifyResendVerifyCodeState(int state) { }
        @Override public void hideIllegalLayout() { }
    }

    private class PasswordView implements ISetPasswordView {
        @Override public void notifyCreateAccountResult(String createAccountResult) { results.add(createAccountResult); }
        @Override public void hideIllegalLayout() { }
    }
}
