/*
 * Forwards camera preview frames to a Handler as one-shot messages. setPreviewHandler arms it, and
 * the next frame for which the resolution is known is sent with width in arg1, height in arg2 and
 * the raw bytes as obj, after which the forwarder disarms.
 */
package app.qrcode;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public class PreviewFrameHandler implements Camera.PreviewCallback {

    private static final String TAG = PreviewFrameHandler.class.getSimpleName();

    private Handler handler;
    private int messageWhat;
    private final FrameSource cameraConfig;

    public PreviewFrameHandler(FrameSource cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public void setPreviewHandler(Handler previewHandler, int previewMessage) {
        this.handler = previewHandler;
        this.messageWhat = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraConfig.getCameraResolution();
        // Reads the field once so that the null check and the send use the same handler.
        Handler thePreviewHandler = handler;
        if (cameraResolution != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(messageWhat,
                    cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler means each setPreviewHandler call yields at most one message. A
            // frame that arrives while the resolution is null is dropped, and the handler stays
            // armed.
            handler = null;
        }
    }
}
