package com.velravik.video.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mycam.cam.R;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.constant.VideoDataType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.camera.AppState;
import app.camera.DeviceHolder;
import stubs.shadows.device.DeviceStandIn;

/**
 * The playback screen of a camera's records: its play/pause button tells the camera to pause.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private final int maxDevices = AppState.maxDevices;

    @After
    public void tearDown() {
        AppState.maxDevices = maxDevices;
        AppState.deviceHolders.clear();
        DeviceCache.getInstance().removeDevice(DeviceStandIn.DEVICE_ID);
    }

    @Test
    public void theFirstTapOnPlayPauseSendsThePause() throws Exception {
        DeviceStandIn.reset();
        Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO));
        Device camera = new Device();
        camera.deviceId = DeviceStandIn.DEVICE_ID;
        DeviceCache.getInstance().putDevice(camera);
        AppState.deviceHolders.clear();
        AppState.deviceHolders.add(new DeviceHolder(camera, null, 1));
        AppState.playPosition = 0;
        AppState.maxDevices = 1;
        CountDownLatch replied = new CountDownLatch(1);
        String[] reply = new String[1];
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(DeviceStandIn.DEVICE_ID,
                new OnExtendDataCallback() {
                    @Override
                    public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
                        reply[0] = new String(data);
                        replied.countDown();
                    }
                });
        Intent intent = new Intent().putExtra("device_id", DeviceStandIn.DEVICE_ID)
                .putExtra("data_type", VideoDataType.DISK)
                .putExtra("timestamp", DeviceStandIn.SD_RECORD_STARTS[0])
                .putExtra("videlen", DeviceStandIn.SD_RECORD_LENGTH);
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_play).performClick();
        assertTrue(replied.await(5, TimeUnit.SECONDS));
        assertEquals(1, new JSONObject(reply[0]).getInt("value"));
    }
}
