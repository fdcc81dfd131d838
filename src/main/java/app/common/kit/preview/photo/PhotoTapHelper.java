package app.common.kit.preview.photo;

import android.view.View;

/**
 * Tap callbacks of the zoomable PhotoView.
 */
public class PhotoTapHelper {

    /** A tap on the picture; x and y are fractions (0..1) of the shown picture's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
