package app.core.module.capture;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.qrcode.CameraOpener;
import app.qrcode.FrameSource;
import app.qrcode.PreviewFrameHandler;

/**
 * Opens the back camera for QR scanning, runs its preview on a surface and hands single preview
 * frames to a decode handler.
 */
public final class CameraManager implements FrameSource {

    private final Context context;
    private final PreviewFrameHandler previewCallback;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
        this.previewCallback = new PreviewFrameHandler(this);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the camera and binds its preview to the surface; throws when there is no camera. */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = CameraOpener.openDefaultCamera();
            if (theCamera == null) {
                throw new IOException("Camera could not be opened");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        theCamera.setDisplayOrientation(90);
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.setPreviewHandler(null, 0);
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what (arg1/arg2 = size, obj = bytes). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setPreviewHandler(handler, what);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
