package app.render.util;

/**
 * Maths helpers for the GL scene interpolation.
 */
public class GlScreenshotUtils {

    /**
     * Linear blend: ratio 0 gives start, 1 gives end.
     */
    public static float lerp(float start, float end, float ratio) {
        return start + (end - start) * ratio;
    }

    /**
     * Brings an angle in degrees into [0, 360).
     */
    public static float normalizeAngle(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }
}
