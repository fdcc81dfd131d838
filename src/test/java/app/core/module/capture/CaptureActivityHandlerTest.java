package app.core.module.capture;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veldavio.microshare.R;
import com.veldavio.microshare.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityHandlerTest {

    /** A code still being decoded when the scan screen pauses is not acted on after the pause. */
    @Test
    public void pauseDuringADecodeDropsItsResult() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity screen = scan.get();
        screen.surfaceCreated(((SurfaceView) screen.findViewById(R.id.capture_preview)).getHolder());
        // The decode is held on the worker where the reader reports the code's finder patterns.
        CountDownLatch decoding = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Thread[] worker = new Thread[1];
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, (ResultPointCallback) point -> {
            worker[0] = Thread.currentThread();
            decoding.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Field reader = CaptureActivityHandler.class.getDeclaredField("reader");
        reader.setAccessible(true);
        ((MultiFormatReader) reader.get(screen.getHandler())).setHints(hints);
        // A 640x480 frame (the camera's preview size) with the code at the framing rect's corner.
        BitMatrix code = new QRCodeWriter().encode("QR12-345-678", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[640 * 480];
        for (int i = 0; i < frame.length; i++) {
            int x = i % 640 - screen.getFramingRect().left, y = i / 640 - screen.getFramingRect().top;
            frame[i] = (byte) (x >= 0 && x < 200 && y >= 0 && y < 200 && code.get(x, y) ? 0 : 255);
        }
        shadowOf(screen.getCameraManager().getCamera()).invokePreviewCallback(frame);
        assertTrue(decoding.await(5, TimeUnit.SECONDS));

        ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();
        later.schedule(release::countDown, 100, TimeUnit.MILLISECONDS);
        later.shutdown();
        scan.pause();
        worker[0].join(5000);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(screen).getNextStartedActivity());
        scan.destroy();
    }
}
