package com.velravik.sdk.platform;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setup shared by the tests that run against the local stand-in of the platform. */
public final class TestPlatform {

    private TestPlatform() {
    }

    /** Installs the SDK (once) and starts the platform stand-in. */
    public static PlatformServer start() throws IOException {
        if (Velravik.get().getBuilder() == null) {
            Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication())
                    .clientId("test-client").enterpriseCode("test-core").apiType(ApiType.VIDEO));
        }
        return LocalPlatform.start(0);
    }

    /** Registers as the account screens do: send code, then the code with the password. */
    public static void register(String account, String password) {
        AccountService.getService().register(1, account, UserType.EMAIL, "86", "CN").toBlocking().first();
        AccountService.getService().checkUserRegister(1, account, password, "86",
                LocalPlatform.get().issuedCode("reg", account), "", "1.0", true).toBlocking().first();
    }

    /** A new account on the platform, registered with the password. */
    public static String registered(String password) {
        String account = "user." + System.nanoTime() + "@example.com";
        register(account, password);
        return account;
    }

    public static void login(String account, String password) {
        AccountService.getService().login(1, account, password, UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first();
    }

    /** A new account, registered and logged in with the password secret1. */
    public static String loggedIn() {
        String account = registered("secret1");
        login(account, "secret1");
        return account;
    }

    /** Logs in a new account that owns one new camera, and returns the camera's id. */
    public static String loggedInWithDevice() {
        loggedIn();
        String deviceId = "DEV" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "cam", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        return deviceId;
    }

    /** Runs the main looper until the condition holds (replies come from the SDK's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 250 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(met);
    }
}
