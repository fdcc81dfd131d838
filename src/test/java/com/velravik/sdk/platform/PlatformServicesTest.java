package com.velravik.sdk.platform;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.throwable.PlatformApiError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.platform.PlatformServer;

/**
 * The platform jobs through the service layer, against the local stand-in of the cloud server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformServicesTest {

    private static int accounts;

    @Before
    public void setUp() throws Exception {
        TestPlatform.start();
    }

    private static String newAccount() {
        return "user" + (++accounts) + "." + System.nanoTime() + "@example.com";
    }

    private List<String> deviceIds() {
        return Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first().getDeviceIds();
    }

    @Test
    public void registerThenLoginCachesTheSession() {
        String account = newAccount();
        TestPlatform.register(account, "secret1");
        TestPlatform.login(account, "secret1");
        assertEquals(account, UserCache.getCache().getUser().getAccountName());
        assertFalse(UserCache.getCache().getUser().getToken().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String account = newAccount();
        TestPlatform.register(account, "secret1");
        try {
            TestPlatform.login(account, "wrong");
            fail("login with a wrong password succeeded");
        } catch (PlatformApiError e) {
            assertEquals(PlatformServer.ERR_WRONG_PASS, e.getPlatformErrorCode());
        }
    }

    @Test
    public void deviceListHoldsAddedDevice() {
        String deviceId = TestPlatform.loggedInWithDevice();
        assertEquals(Collections.singletonList(deviceId), deviceIds());
    }

    @Test
    public void renameUpdatesCacheAndServer() {
        String deviceId = TestPlatform.loggedInWithDevice();
        deviceIds();
        Velravik.get().getPlatformDeviceService().setDeviceAlias(1, deviceId, "Porch").toBlocking().first();
        assertEquals("Porch", DeviceCache.getInstance().getDevice(deviceId).getAlias());
        deviceIds();
        assertEquals("Porch", DeviceCache.getInstance().getDevice(deviceId).getAlias());
    }

    @Test
    public void deleteRemovesDevice() {
        String deviceId = TestPlatform.loggedInWithDevice();
        Velravik.get().getDeviceInfoService().delDevice(1, deviceId).toBlocking().first();
        assertNull(DeviceCache.getInstance().getDevice(deviceId));
        assertTrue(deviceIds().isEmpty());
    }

    /** Shares a device to a second account, which then sees it, and gets a share message. */
    private String[] sharedToOther() {
        String other = newAccount();
        TestPlatform.register(other, "secret2");
        String deviceId = TestPlatform.loggedInWithDevice();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.device_id = deviceId;
        share.user_name = other;
        share.action = 1;
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        shares.add(share);
        ShareService.getInstance().shareOrCancelDevices(51, shares).toBlocking().first();
        return new String[]{deviceId, other};
    }

    @Test
    public void shareListsSharerAndGivesDeviceToOther() {
        String[] shared = sharedToOther();
        ListDeviceSharerResult sharers = ShareService.getInstance().getDeviceSharedUserList(100).toBlocking().first();
        assertEquals(1, sharers.getUserInfos().size());
        assertEquals(shared[1], sharers.getUserInfos().get(0).getUserAccount());
        assertEquals(Collections.singletonList(shared[0]), sharers.getUserInfos().get(0).getDeviceIdList());
        TestPlatform.login(shared[1], "secret2");
        assertEquals(Collections.singletonList(shared[0]), deviceIds());
    }

    @Test
    public void systemMessageListAndDelete() {
        String[] shared = sharedToOther();
        TestPlatform.login(shared[1], "secret2");
        GetSysMsgListResultV5 list = SystemMessageService.getService().getSysMsgListV5(20, 0, 20).toBlocking().first();
        assertEquals(1, list.messages().size());
        SdkBaseSysMsg msg = list.messages().get(0);
        SystemMessageService.getService().deleteSysMsgV5(22, true, Collections.singletonList(msg.msgId))
                .toBlocking().first();
        assertTrue(SystemMessageService.getService().getSysMsgListV5(20, 0, 20).toBlocking().first()
                .messages().isEmpty());
    }

    @Test
    public void countryCodesHaveOneDefault() {
        CountryCodeResult result = Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH)
                .toBlocking().first();
        int defaults = 0;
        for (CountryCode code : result.getCountryCodes()) {
            if (code.isDefault()) defaults++;
        }
        assertFalse(result.getCountryCodes().isEmpty());
        assertEquals(1, defaults);
    }

    @Test
    public void cloudStateIsNotOpened() {
        String deviceId = TestPlatform.loggedInWithDevice();
        GetCloudStateResult result = Velravik.get().getCloudService().getCloudState(1,
                Collections.singletonList(new DeviceChannel(deviceId, 1))).toBlocking().first();
        assertEquals(CloudState.NOT_OPEN, result.getCloudStates().get(0).getCloudState());
    }
}
