package com.velravik.video.setting.rename;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;

import static org.junit.Assert.assertEquals;

/**
 * Renaming a device from its settings, against the local stand-in of the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class RenamePresenterTest {

    private PlatformServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (Velravik.get().getBuilder() == null) {
            Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication())
                    .clientId("test-client").enterpriseCode("test-core").apiType(ApiType.VIDEO));
        }
        server = LocalPlatform.start(0);
    }

    private String loggedInWithDevice() {
        String account = "rename." + System.nanoTime() + "@example.com";
        AccountService.getService().register(1, account, UserType.EMAIL, "86", "CN").toBlocking().first();
        AccountService.getService().checkUserRegister(1, account, "secret1", "86",
                server.issuedCode("reg", account), "", "1.0", true).toBlocking().first();
        AccountService.getService().login(1, account, "secret1", UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first();
        String deviceId = "DEV" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "cam", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        // The settings screen is reached from the device list, which fills the device cache.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        return deviceId;
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, events.size());
    }

    @Test
    public void theNewNameIsSavedAndShownAgain() throws Exception {
        String deviceId = loggedInWithDevice();
        RenamePresenterImpl presenter = new RenamePresenterImpl(new RenameModelImpl(), new Names());
        presenter.reName(deviceId, "Porch");
        await(1);
        assertEquals("renamed", events.get(0));

        presenter.loadData(deviceId);
        await(2);
        assertEquals("alias Porch", events.get(1));
    }

    @Test
    public void renamingAnUnknownDeviceFails() throws Exception {
        loggedInWithDevice();
        new RenamePresenterImpl(new RenameModelImpl(), new Names()).reName("NO-SUCH-DEVICE", "Porch");
        await(1);
        assertEquals("rename failed", events.get(0));
    }

    private class Names implements RenameView {
        @Override public void onRenameSucc() { events.add("renamed"); }
        @Override public void onRenameFail() { events.add("rename failed"); }
        @Override public void onGetAlias(String alias) { events.add("alias " + alias); }
    }
}
