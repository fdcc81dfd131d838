package com.velravik.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mycam.cam.R;

import com.velravik.player.SPlayer;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.veldavio.microshare.module.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.capture.TextureRenderer;
import app.player.view.VideoRenderManager;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.video.ShadowDecoder;

/**
 * The live view of an account camera (the device stand-in), opened from the device list: it
 * connects, its frames reach the screen and it keeps the product type and model the camera reports.
 */
@RunWith(RobolectricTestRunner.class)
public class NDNCameraLiveActivityTest {

    private ActivityController<NDNCameraLiveActivity> controller;

    @Before
    public void setUp() {
        DeviceStandIn.reset();
        Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO));
        AppState.deviceHolders.clear();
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
    public void thePictureInTheListOpensTheLiveViewWhichShowsTheFramesAndKeepsTheProductType() throws Exception {
        TestPlatform.start();
        TestPlatform.loggedIn();
        Velravik.get().getPlatformDeviceService().addDevice(1, DeviceStandIn.DEVICE_ID, "Porch", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(com.veldavio.microshare.R.id.rvDevice);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.veldavio.microshare.R.id.ivEqu).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(NDNCameraLiveActivity.class.getName(), live.getComponent().getClassName());
        controller = Robolectric.buildActivity(NDNCameraLiveActivity.class, live).setup();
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
        // Playing, it asks the camera for its status; the list reads the type and model kept from it.
        waitFor(() -> CommonUtil.getProductType(main, DeviceStandIn.DEVICE_ID) == DeviceStandIn.PRODUCT_TYPE);
        assertEquals(DeviceStandIn.PRODUCT_MODEL, CommonUtil.getProductMode(main, DeviceStandIn.DEVICE_ID));
        // The player's report of the first frame (from the decoder's thread) left the screen laying out.
        assertFalse(controller.get().getWindow().getDecorView().isLayoutRequested());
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
