package app.qrcode;

import android.graphics.Point;

/**
 * Source of camera preview frames: tells the preview callback the frame size.
 */
public interface FrameSource {

    /** Preview frame size in camera pixels (landscape), or null before the camera is set up. */
    Point getCameraResolution();
}
