package com.veldavio.microshare.module.device.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.veldavio.microshare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.camera.AppState;
import app.camera.DeviceHolder;
import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;

/** Sharing a camera with another account and taking it back, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerActivityTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        if (Velravik.get().getBuilder() == null) {
            Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication())
                    .clientId("test-client").enterpriseCode("test-core").apiType(ApiType.VIDEO));
        }
        server = LocalPlatform.start(0);
    }

    @After
    public void tearDown() {
        AppState.deviceHolders.clear();
    }

    private void register(String account) {
        AccountService.getService().register(1, account, UserType.EMAIL, "86", "CN").toBlocking().first();
        String code = server.issuedCode("reg", account);
        AccountService.getService().checkUserRegister(1, account, "secret1", "86", code, "", "1.0", true).toBlocking().first();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> sharersOnServer(String deviceId) {
        List<String> accounts = new ArrayList<>();
        ListDeviceSharerResult result = ShareService.getInstance().getDeviceSharedUserList(100).toBlocking().first();
        if (result.getUserInfos() != null) {
            for (ListDeviceSharerResult.DeviceSharedUserInfo info : result.getUserInfos()) {
                if (info.getDeviceIdList() != null && info.getDeviceIdList().contains(deviceId)) {
                    accounts.add(info.getUserAccount());
                }
            }
        }
        return accounts;
    }

    @Test
    public void sharerIsAddedAndRemoved() throws Exception {
        String other = "friend." + System.nanoTime() + "@example.com";
        register(other);
        String owner = "owner." + System.nanoTime() + "@example.com";
        register(owner);
        AccountService.getService().login(1, owner, "secret1", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "").toBlocking().first();
        String deviceId = "DEV" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "cam", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        Device device = new Device();
        device.deviceId = deviceId;
        AppState.deviceHolders.clear();
        AppState.deviceHolders.add(new DeviceHolder(device, null, 0));
        AppState.playPosition = 0;

        ShareManagerActivity screen = Robolectric.buildActivity(ShareManagerActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvShare);
        waitFor(() -> screen.findViewById(R.id.lladd).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.ivOperator).performClick();
        Dialog shareDialog = ShadowDialog.getLatestDialog();
        ((EditText) shareDialog.findViewById(R.id.etShareAccount)).setText(other);
        shareDialog.findViewById(R.id.tvQrcodeConfirm).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals(other, list.getAdapter().getItem(0));
        List<String> shared = sharersOnServer(deviceId);
        assertEquals(1, shared.size());
        assertEquals(other, shared.get(0));

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        waitFor(() -> screen.findViewById(R.id.lladd).getVisibility() == View.VISIBLE);
        assertTrue(sharersOnServer(deviceId).isEmpty());
    }
}
