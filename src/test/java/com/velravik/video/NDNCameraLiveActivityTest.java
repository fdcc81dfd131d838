package com.velravik.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.mycam.cam.R;

import com.velravik.player.SPlayer;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.camera.AppState;
import app.capture.TextureRenderer;
import app.camera.DeviceHolder;
import app.player.view.VideoRenderManager;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.video.ShadowDecoder;

/** The live view of an account camera (the device stand-in): it connects and its frames reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class NDNCameraLiveActivityTest {

    private ActivityController<NDNCameraLiveActivity> controller;

    @Before
    public void setUp() {
        DeviceStandIn.reset();
        Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO));
        Device device = new Device();
        device.deviceId = DeviceStandIn.DEVICE_ID;
        device.setDeviceType(DeviceType.IPC);
        device.onlineType = OnlineType.ONLINE;
        device.productTypes = Collections.singletonList(ProductType.IPC);
        AppState.deviceHolders.clear();
        AppState.deviceHolders.add(new DeviceHolder(device, null, 0));
        AppState.playPosition = 0;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppState.deviceHolders.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveViewConnectsAndShowsTheCamerasFrames() throws Exception {
        controller = Robolectric.buildActivity(NDNCameraLiveActivity.class).setup();
        SPlayer player = (SPlayer) controller.get().findViewById(R.id.splayer);
        waitFor(() -> DeviceStandIn.isConnected() && DeviceStandIn.isVideoOn());
        // The player renders the device of the list on its one screen.
        VideoRenderManager renderer = (VideoRenderManager) player.getScreenTarget(0);
        assertTrue(renderer.isRendering());
        // The stand-in's frames pass the decoder and reach the renderer.
        waitFor(renderer::isFrameReceived);
        // The renderer draws them at the decoded size (its screen's frame bitmap).
        Field helpers = VideoRenderManager.class.getDeclaredField("renderHelpers");
        helpers.setAccessible(true);
        Bitmap picture = ((Map<Integer, TextureRenderer>) helpers.get(renderer)).get(0).getBitmap();
        assertEquals(ShadowDecoder.WIDTH, picture.getWidth());
        assertEquals(ShadowDecoder.HEIGHT, picture.getHeight());
    }

    /** Runs the main looper until the condition holds (replies come from the SDK's threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
