package com.velravik.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycam.cam.R;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenBit;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.video.constant.Category;
import com.veldavio.microshare.module.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.capture.TextureRenderer;
import app.device.AppStorage;
import app.player.view.VideoRenderManager;
import app.stream.DevicePlayHelper;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.video.AvcEncoderStandIn;

/**
 * The live view of an account camera (the device stand-in), opened from the device list: it
 * connects, its frames reach the screen, it keeps the product type and model the camera reports,
 * its record and snapshot buttons save files, listen plays the camera's sound and a swipe turns it,
 * also when it is the account's second camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            // The stream outlives the screen (a live view opened again takes it up) and the platform
            // knows the stand-in camera by one id: the next test starts both anew.
            DevicePlayHelper.getInstance().stopPlayer(Category.LIVE_VIDEO, DeviceStandIn.DEVICE_ID);
            Velravik.get().getPlatformDeviceService().deleteDevice(1, DeviceStandIn.DEVICE_ID).toBlocking().first();
        }
        AppState.deviceHolders.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePictureInTheListOpensTheLiveViewWhichShowsTheFramesAndKeepsTheProductType() throws Exception {
        MainActivity main = openLiveViewFromList();
        SPlayer player = (SPlayer) controller.get().findViewById(R.id.splayer);
        waitFor(() -> DeviceStandIn.isConnected() && DeviceStandIn.isVideoOn());
        // The player renders the device of the list on its one screen.
        VideoRenderManager renderer = (VideoRenderManager) player.getScreenTarget(0);
        assertTrue(renderer.isRendering());
        // The stand-in's frames pass the decoder and reach the renderer.
        waitFor(renderer::isFrameReceived);
        // The screen's cover goes once the first frame is drawn.
        waitFor(() -> cover(player).getVisibility() == View.GONE);
        // The renderer draws them at the decoded size (its screen's frame bitmap).
        Field helpers = VideoRenderManager.class.getDeclaredField("renderHelpers");
        helpers.setAccessible(true);
        Bitmap picture = ((Map<Integer, TextureRenderer>) helpers.get(renderer)).get(0).getBitmap();
        assertEquals(DeviceStandIn.FRAME_WIDTH, picture.getWidth());
        assertEquals(DeviceStandIn.FRAME_HEIGHT, picture.getHeight());
        // The camera's picture moves: a later frame on the screen differs from this one.
        int[] shown = pixels(picture);
        waitFor(() -> !Arrays.equals(shown, pixels(picture)));
        // Playing, it asks the camera for its status; the list reads the type and model kept from it.
        waitFor(() -> CommonUtil.getProductType(main, DeviceStandIn.DEVICE_ID) == DeviceStandIn.PRODUCT_TYPE);
        assertEquals(DeviceStandIn.PRODUCT_MODEL, CommonUtil.getProductMode(main, DeviceStandIn.DEVICE_ID));
        // The player's report of the first frame (from the decoder's thread) left the screen laying out.
        assertFalse(controller.get().getWindow().getDecorView().isLayoutRequested());
    }

    @Test
    public void theRecordButtonSavesAVideoWithItsThumbnailAndTheSnapshotButtonAPicture() throws Exception {
        // The phone's H.264 encoder, for the stand-in's picture size; the folders the app makes at start.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, AvcEncoderStandIn.config(DeviceStandIn.FRAME_WIDTH, DeviceStandIn.FRAME_HEIGHT));
        new File(AppStorage.recordDir).mkdirs();
        new File(AppStorage.captureDir).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        openLiveViewFromList();
        SPlayer player = (SPlayer) controller.get().findViewById(R.id.splayer);
        waitFor(() -> cover(player).getVisibility() == View.GONE);

        // Record on, two seconds on the record clock, record off.
        press(R.id.ll_video);
        TextView recordTime = controller.get().findViewById(R.id.tvRecordTime);
        waitFor(() -> "00:02".equals(recordTime.getText().toString()));
        press(R.id.ll_video);
        File[] recorded = new File(AppStorage.recordDir).listFiles();
        assertEquals(2, recorded.length);
        String name = recorded[0].getName().replaceAll("\\.(mp4|jpg)$", "");
        assertTrue(name.matches("\\d+"));
        assertTrue(new File(AppStorage.recordDir, name + ".mp4").length() > 0);
        // The thumbnail is the picture on screen when recording began.
        assertEquals(screen(player).getWidth(), decode(new File(AppStorage.recordDir, name + ".jpg")).getWidth());

        press(R.id.ll_pic);
        File[] pictures = new File(AppStorage.captureDir).listFiles((dir, file) -> file.matches("\\d+\\.jpg"));
        assertEquals(1, pictures.length);
        // The picture is the screen, the player's size.
        Bitmap picture = decode(pictures[0]);
        assertEquals(player.getWidth(), picture.getWidth());
        assertEquals(player.getHeight(), picture.getHeight());
    }

    @Test
    public void theSnapshotButtonSavesAPictureWithTheMediaPermissionsOfANewerPhone() throws Exception {
        // From Android 13 on the media permissions are the ones the phone can grant; the old storage one is not.
        new File(AppStorage.captureDir).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        openLiveViewFromList();
        SPlayer player = (SPlayer) controller.get().findViewById(R.id.splayer);
        waitFor(() -> cover(player).getVisibility() == View.GONE);
        File[] before = new File(AppStorage.captureDir).listFiles((dir, file) -> file.matches("\\d+\\.jpg"));

        press(R.id.ll_pic);
        File[] pictures = new File(AppStorage.captureDir).listFiles((dir, file) -> file.matches("\\d+\\.jpg"));
        assertEquals(before.length + 1, pictures.length);
    }

    @Test
    public void listenPlaysTheCamerasSoundAndASwipeOnThePictureTurnsThePanTiltCamera() throws Exception {
        AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        openLiveViewFromList();
        SPlayer player = (SPlayer) controller.get().findViewById(R.id.splayer);
        waitFor(() -> cover(player).getVisibility() == View.GONE);
        press(R.id.ll_audio);
        waitFor(() -> played.get() > 0);

        // The camera's model has pan and tilt: its row shows; a finger moved left over the picture turns it.
        waitFor(() -> controller.get().findViewById(R.id.ll_ytdev).getVisibility() == View.VISIBLE);
        swipeLeft(screen(player));
        waitFor(() -> DeviceStandIn.getPtzLog().contains("MOVE_RIGHT"));
    }

    @Test
    public void aSwipeOverTheSecondCameraOfTheAccountTurnsThatCamera() throws Exception {
        openLiveViewFromList("VLRKGARAGE" + System.nanoTime());
        SPlayer player = (SPlayer) controller.get().findViewById(R.id.splayer);
        waitFor(() -> controller.get().findViewById(R.id.ll_ytdev).getVisibility() == View.VISIBLE);
        swipeLeft(screen(player));
        waitFor(() -> DeviceStandIn.getPtzLog().contains("MOVE_RIGHT"));
    }

    /**
     * Logs in with the stand-in camera on the account, after the other cameras given, and taps its
     * picture in the device list.
     */
    private MainActivity openLiveViewFromList(String... others) throws Exception {
        TestPlatform.start();
        TestPlatform.loggedIn();
        for (String other : others) {
            Velravik.get().getPlatformDeviceService().addDevice(1, other, other, "test-core", ",",
                    SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        }
        Velravik.get().getPlatformDeviceService().addDevice(1, DeviceStandIn.DEVICE_ID, "Porch", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(com.veldavio.microshare.R.id.rvDevice);
        waitFor(() -> list.getAdapter().getItemCount() == others.length + 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(others.length).itemView.findViewById(com.veldavio.microshare.R.id.ivEqu).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(NDNCameraLiveActivity.class.getName(), live.getComponent().getClassName());
        controller = Robolectric.buildActivity(NDNCameraLiveActivity.class, live).setup();
        return main;
    }

    /** A finger down on a button of the live view, as its buttons act on touch. */
    private void press(int id) {
        long now = SystemClock.uptimeMillis();
        controller.get().findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moved left over a view. */
    private static void swipeLeft(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 300, 300, 0));
    }

    /** The player's (first) screen. */
    private static ScreenBit screen(View view) {
        if (view instanceof ScreenBit) {
            return (ScreenBit) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ScreenBit screen = screen(((ViewGroup) view).getChildAt(i));
            if (screen != null) {
                return screen;
            }
        }
        return null;
    }

    /** The cover over the player's screen: the screen's top layer. */
    private static View cover(SPlayer player) {
        ScreenBit screen = screen(player);
        return screen.getChildAt(screen.getChildCount() - 1);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap decode(File jpg) throws Exception {
        byte[] data = Files.readAllBytes(jpg.toPath());
        return BitmapFactory.decodeByteArray(data, 0, data.length);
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
