package com.veldavio.microshare.module.device.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velravik.sdk.platform.TestPlatform.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.veldavio.microshare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.camera.AppState;
import app.camera.DeviceHolder;

/** Sharing a camera with another account and taking it back, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestPlatform.start();
    }

    @After
    public void tearDown() {
        AppState.deviceHolders.clear();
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
        String other = TestPlatform.registered("secret1");
        String deviceId = TestPlatform.loggedInWithDevice();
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
