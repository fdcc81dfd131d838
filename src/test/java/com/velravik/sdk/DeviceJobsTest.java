package com.velravik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.device.ShadowDeviceManager;

/**
 * The device jobs, each run from the Velravik facade against the stand-in camera of the native
 * device library (stubs/shadows/device).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private CmdDeviceInfo info;

    @Before
    public void setUp() {
        DeviceStandIn.reset();
        SdkBuilder builder = SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO);
        assertEquals(0, Velravik.get().install(builder));
        info = new CmdDeviceInfo();
        info.setDevice_id(DeviceStandIn.DEVICE_ID);
        info.setConnectWay(ConnectWay.VIDEO);
    }

    private static boolean await(CountDownLatch latch) throws InterruptedException {
        return latch.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void connectReportsStatusAndBaseInfo() {
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
        Velravik.get().getDeviceSdk().cbDispatcher().connectionDispatcher().register(DeviceStandIn.DEVICE_ID,
                new OnConnectionStatusCallback() {
                    @Override
                    public int onChanged(String deviceId, int status) {
                        statuses.add(status);
                        return 0;
                    }
                });
        String id = Velravik.get().getDeviceSdk().command().getBaseInfo(info, new GetBaseInfoRequest())
                .toBlocking().single().dana_id;
        assertEquals(DeviceStandIn.DEVICE_ID, id);
        assertEquals(Collections.singletonList(DeviceStandIn.CONN_CONNECTED), statuses);
    }

    @Test
    public void unknownDeviceFailsAfterRetries() {
        info.setDevice_id("NOBODY");
        try {
            Velravik.get().getDeviceSdk().command().getBaseInfo(info, new GetBaseInfoRequest()).toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertEquals(8009, ((BaseCmdResponse) e.getCause()).getCode());
        }
    }

    @Test
    public void extendDataReplyIsDispatched() throws Exception {
        final CountDownLatch replied = new CountDownLatch(1);
        final String[] reply = new String[1];
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(DeviceStandIn.DEVICE_ID,
                new OnExtendDataCallback() {
                    @Override
                    public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
                        reply[0] = new String(data);
                        replied.countDown();
                    }
                });
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        request.setData(("{\"cmd\":\"get_params\",\"request_id\":42,\"body\":{\"device_id\":\"" + DeviceStandIn.DEVICE_ID + "\"}}").getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(info, request).toBlocking().single();
        assertTrue(await(replied));
        JSONObject json = new JSONObject(reply[0]);
        assertEquals(42, json.getInt("request_id"));
        assertEquals(0, json.getInt("code"));
    }

    @Test
    public void liveVideoAndAudioFramesArrive() throws Exception {
        final CountDownLatch frames = new CountDownLatch(DeviceStandIn.FRAMES_PER_START);
        final CountDownLatch sounds = new CountDownLatch(DeviceStandIn.FRAMES_PER_START);
        final List<Integer> keys = Collections.synchronizedList(new ArrayList<Integer>());
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(DeviceStandIn.DEVICE_ID, new OnVideoDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType msgType, AvData avData) {
                keys.add(avData.key_frame);
                frames.countDown();
            }
        });
        Velravik.get().getDeviceSdk().cbDispatcher().audioDispatcher().register(DeviceStandIn.DEVICE_ID, new OnAudioDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType msgType, AvData avData) {
                sounds.countDown();
            }
        });
        StartVideoRequest video = new StartVideoRequest();
        video.client_type = ClientType.PHONE_ANDROID;
        Velravik.get().getDeviceSdk().command().startVideo(info, video).toBlocking().single();
        StartAudioResponse audio = Velravik.get().getDeviceSdk().command().startAudio(info, new StartAudioRequest())
                .toBlocking().single();
        assertTrue(await(frames) && await(sounds));
        assertEquals(1, (int) keys.get(0));
        assertEquals(8000, audio.sample_rate);

        Velravik.get().getDeviceSdk().command().stopVideo(info, new StopVideoRequest()).toBlocking().single();
        assertTrue(!DeviceStandIn.isVideoOn() && DeviceStandIn.isAudioOn());
    }

    @Test
    public void sdRecordsAreListedAndPlayed() throws Exception {
        RecordListRequest list = new RecordListRequest();
        list.last_time = DeviceStandIn.SD_RECORD_STARTS[1];
        RecordListResponse records = Velravik.get().getDeviceSdk().command().recordList(info, list).toBlocking().single();
        assertEquals(2, records.getRec_lists_count());

        final CountDownLatch frames = new CountDownLatch(1);
        final List<Integer> stamps = Collections.synchronizedList(new ArrayList<Integer>());
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(DeviceStandIn.DEVICE_ID, new OnVideoDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType msgType, AvData avData) {
                stamps.add(avData.time_stamp);
                frames.countDown();
            }
        });
        PlayRecordRequest play = new PlayRecordRequest();
        play.setTime_stamp(records.getRec_lists()[0].getStart_time() + 10);
        Velravik.get().getDeviceSdk().command().playRecord(info, play).toBlocking().single();
        assertTrue(await(frames));
        assertEquals(DeviceStandIn.SD_RECORD_STARTS[1] + 10, (long) stamps.get(0));
    }

    @Test
    public void playbackOutsideAnyRecordFails() {
        PlayRecordRequest play = new PlayRecordRequest();
        play.setTime_stamp(1L);
        try {
            Velravik.get().getDeviceSdk().command().playRecord(info, play).toBlocking().single();
            fail();
        } catch (RuntimeException e) {
            assertEquals(1, ((BaseCmdResponse) e.getCause()).getCode());
        }
    }

    @Test
    public void ptzCommandReachesTheDevice() {
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.code = PTZ.MOVE_LEFT;
        Velravik.get().getDeviceSdk().command().ptzCtrl(info, request).toBlocking().single();
        assertEquals(Collections.singletonList("MOVE_LEFT"), DeviceStandIn.getPtzLog());
    }

    @Test
    public void lanSearchFindsTheDevice() {
        DeviceStandIn.putSetting("wifi_ssid", "Home Net"); // a camera on the network
        final List<String> found = new ArrayList<>();
        Velravik.get().getDeviceSdk().cbDispatcher().searchDispatcher().register(new OnLocalSearchCallback() {
            @Override
            public void onDeviceSearched(int errorCode, LocalDevice device) {
                found.add(device.getDevice_id());
            }
        });
        assertEquals(0, Velravik.get().getDeviceSdk().command().startSearchLocalDevice());
        assertEquals(Collections.singletonList(DeviceStandIn.DEVICE_ID), found);
    }

    @Test
    public void firmwareUpgradeReportsProgress() {
        final List<Long> progress = new ArrayList<>();
        Upgrade upgrade = Velravik.get().getDeviceSdk().command().upgradeManager()
                .create(DeviceStandIn.DEVICE_ID, "1.0.1", UpgradeType.LOCAL, "/sdcard/fw.bin").toBlocking().single();
        upgrade.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(long current, long total) {
                progress.add(current * 100 / total);
            }
        });
        upgrade.start().toBlocking().single();
        assertEquals(100L, (long) progress.get(progress.size() - 1));
        assertEquals(DeviceStandIn.DEVICE_ID, upgrade.getDeviceId());
    }

    @Test
    public void airlinkSendsTheWifiInfo() {
        Airlink airlink = Airlink.getInstance();
        assertTrue(airlink.prepare());
        airlink.setInterval(100);
        assertTrue(airlink.start("ssid:pwd".getBytes()));
        assertEquals("ssid:pwd", new String(DeviceStandIn.getAirlinkWifiInfo()));
        assertTrue(airlink.stop());
        assertTrue(!DeviceStandIn.isAirlinkStarted() && !airlink.isPrepared());
    }

    @Test
    public void garageDoorRequestsEachGetTheirOwnReply() {
        // both sends wait on this scheduler, so both requests are pending when the replies come
        TestScheduler sends = new TestScheduler();
        RxJavaHooks.setOnNewThreadScheduler(s -> sends);
        try {
            Device door = new Device();
            door.setDeviceId(DeviceStandIn.DEVICE_ID);
            door.setProductTypes(Collections.singletonList(ProductType.VISUAL_GARAGE_DOOR));
            GarageDoorFunc func = new GarageDoorFunc(door);
            final List<BaseGarageDoorResult> results = new ArrayList<>();
            GarageDoorFunc.GarageDoorHandler handler = new GarageDoorFunc.GarageDoorHandler() {
                @Override
                public void onSuccess(BaseGarageDoorResult result) {
                    results.add(result);
                }

                @Override
                public void onFailed(int errCode) {
                    fail("send failed: " + errCode);
                }
            };
            func.controlGarageDoor(1, handler);
            func.getGarageDoorState(1, handler);
            sends.triggerActions();
            assertEquals(2, results.size());
            assertEquals("GarageDoorControl", results.get(0).cmd);
            assertTrue(results.get(0) instanceof ControlGarageDoorResult);
            assertEquals("GetGarageDoorStatus", results.get(1).cmd);
            assertTrue(results.get(1) instanceof GetGarageDoorStateResult);
            assertEquals(1, results.get(1).request_id);
        } finally {
            RxJavaHooks.reset();
        }
    }
}
