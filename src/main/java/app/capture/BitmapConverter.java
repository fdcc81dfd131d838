package app.capture;

import android.graphics.Bitmap;

/**
 * Brings captured frames to ARGB_8888 before they are scaled and encoded.
 */
public class BitmapConverter {

    /** The bitmap itself when already ARGB_8888, else an ARGB_8888 copy; null stays null. */
    public static Bitmap convert(Bitmap src) {
        if (src == null || src.getConfig() == Bitmap.Config.ARGB_8888) return src;
        return src.copy(Bitmap.Config.ARGB_8888, false);
    }
}
