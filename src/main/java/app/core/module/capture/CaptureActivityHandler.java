package app.core.module.capture;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.veldavio.microshare.R;
import com.veldavio.microshare.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scan loop of the capture screen: asks the camera for one preview frame, decodes it on a worker
 * thread, and either hands the result to the activity or asks for the next frame.
 * decodeMode: 0x100 one-dimensional barcodes, 0x200 QR codes, 0x300 both.
 */
public final class CaptureActivityHandler extends Handler {

    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private volatile boolean running;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        running = true;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == MSG_DECODE_SUCCEEDED) {
            running = false;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == MSG_DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** Starts scanning again, e.g. after a result the user dismissed. */
    public void restartPreviewAndDecode() {
        running = true;
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // A frame still being decoded may post its result; wait for it so it is removed below.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    /** Frames are landscape; the crop rectangle is taken from the activity's framing rect. */
    private void decode(byte[] data, int width, int height) {
        if (!running) {
            return;
        }
        Rect rect = activity.getFramingRect();
        if (rect == null) {
            rect = new Rect(0, 0, width, height);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, Math.min(rect.width(), width - rect.left),
                    Math.min(rect.height(), height - rect.top), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            Message message = obtainMessage(MSG_DECODE_SUCCEEDED, result);
            message.setData(new Bundle());
            message.sendToTarget();
        } else {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }
}
