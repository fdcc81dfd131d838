package com.velravik.sdk.platform;

import android.app.Application;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.SetPasswordModelImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import auth.token.TokenExpiry;
import stubs.platform.LocalPlatform;

/**
 * Deleting a device through the SDK's device-info service (the settings screens' path), and a call
 * after the server ended the session, against the local stand-in of the cloud server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformServicesTest {

    @Before
    public void setUp() throws Exception {
        TestPlatform.start();
    }

    private List<String> deviceIds() {
        return Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first().getDeviceIds();
    }

    @Test
    public void deleteRemovesDevice() {
        String deviceId = TestPlatform.loggedInWithDevice();
        Velravik.get().getDeviceInfoService().delDevice(1, deviceId).toBlocking().first();
        assertNull(DeviceCache.getInstance().getDevice(deviceId));
        assertTrue(deviceIds().isEmpty());
    }

    /** The password is reset (forgot-password screens): the server ends the account's sessions. */
    @Test
    public void callAfterSessionEndedGetsExpiredCode() throws Exception {
        String account = TestPlatform.loggedIn();
        new ForgotModelImpl().sendForgotPwdCode(account, UserType.EMAIL, "86").toBlocking().first();
        new SetPasswordModelImpl().forgotPwdResetAccount(account, "secret2",
                LocalPlatform.get().issuedCode("pwd", account), "86").toBlocking().first();
        try {
            deviceIds();
            fail("the ended session was served");
        } catch (PlatformApiError e) {
            assertTrue(TokenExpiry.isTokenExpiredCode(e.getPlatformErrorCode()));
        }
    }
}
