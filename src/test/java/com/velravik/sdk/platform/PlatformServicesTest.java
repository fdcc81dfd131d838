package com.velravik.sdk.platform;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.platform.service.v5.AccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.platform.PlatformServer;
import stubs.shadows.device.ShadowDeviceManager;

/**
 * Deleting a device through the SDK's device-info service (the settings screens' path), against the
 * local stand-in of the cloud server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformServicesTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = TestPlatform.start();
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

    @Test
    public void firmwareCheckRightAfterAddingGivesTheDevice() {
        String deviceId = TestPlatform.loggedInWithDevice();
        assertEquals(deviceId, Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, Collections.singletonList(deviceId), false).toBlocking().first()
                .getRomCheckResult().get(0).deviceId);
    }

    @Test
    public void lightTimeTaskKeepsFullBrightnessAndWhite() throws Exception {
        TestPlatform.loggedInWithDevice();
        Device light = Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first()
                .getDeviceList().get(0);
        light.setProductTypes(Collections.singletonList(ProductType.SMART_LIGHT));
        SmartLightTimeTask task = new SmartLightTimeTask();
        task.setBrightness(100);
        task.setColor(new LightColor(255, 255, 255));
        SmartLightTimeTask sent = Velravik.get().getIotDeviceService().getSmartLightFunc(light)
                .addLightTimeTask(1, task).toBlocking().first().getTimeTasks().get(0);
        assertEquals(100, sent.getBrightness());
        assertEquals(255, sent.getColor().getRed());
    }

    @Test
    public void lightWithNoReportsYetHasNoPowerStatus() throws Exception {
        TestPlatform.loggedInWithDevice();
        Device light = Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first()
                .getDeviceList().get(0);
        light.setProductTypes(Collections.singletonList(ProductType.SMART_LIGHT));
        assertNull(Velravik.get().getIotDeviceService().getSmartLightFunc(light)
                .obtainLightPowerStatus(1).toBlocking().first().getPowerStatus());
    }

    @Test
    public void thermostatTimeTaskKeepsItsTenths() throws Exception {
        TestPlatform.loggedInWithDevice();
        Device thermostat = Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first()
                .getDeviceList().get(0);
        thermostat.setProductTypes(Collections.singletonList(ProductType.TEMPERATURE_CONTROL));
        TemperatureExtendData noTasksYet = new TemperatureExtendData();
        noTasksYet.setTimeTasks(new ArrayList<TemperatureTimeTask>());
        thermostat.setExtendData(noTasksYet);
        TemperatureTimeTask task = new TemperatureTimeTask();
        task.setTemperature1(22.3f);
        task.setTemperature2(18.5f);
        TemperatureTimeTask sent = Velravik.get().getIotDeviceService().getTemperatureControllerFunc(thermostat)
                .addTemperatureTimeTask(1, task).toBlocking().first().getTimeTasks().get(0);
        assertEquals(22.3f, sent.getTemperature1(), 0.01f);
        assertEquals(18.5f, sent.getTemperature2(), 0.01f);
    }

    @Test
    public void alarmMessageMarkedReadListsAsRead() {
        String deviceId = TestPlatform.loggedInWithDevice();
        deviceIds(); // the list fills the device cache, where the message list looks up the owner
        String pushId = server.addDeviceMessage(deviceId, PushMsgType.MOTION.getNum(), "alarm", "motion");
        MessageService.getService().setPushMsgReadV4(1, deviceId, pushId).toBlocking().first();
        assertTrue(MessageService.getService().getPushMsgListV4(71, deviceId, 0, 0L,
                System.currentTimeMillis() + 60000, 30).toBlocking().first().getMsgs().get(0).isRead());
    }

    @Test
    public void serviceTypeCodeZeroIsPersonalCloudStorage() {
        assertSame(ServiceType.PERSONAL_CLOUD_STORAGE, ServiceType.getType(0));
    }

    @Test
    public void refreshedTokenReachesTheDeviceSdk() {
        TestPlatform.loggedIn();
        String token = AccountService.getService().refreshAccessToken(1).toBlocking().first().getToken();
        assertEquals(token, UserCache.getCache().getUser().getToken());
        assertEquals(token, ShadowDeviceManager.userSsk);
    }
}
