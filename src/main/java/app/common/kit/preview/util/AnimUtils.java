package app.common.kit.preview.util;

import android.animation.ArgbEvaluator;

/**
 * Values between a start and an end for an animation fraction (0 gives start, 1 gives end).
 */
public class AnimUtils {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    public static Integer evaluateInt(float fraction, int start, int end) {
        return (int) (start + fraction * (end - start));
    }

    public static Float evaluateFloat(float fraction, float start, float end) {
        return start + fraction * (end - start);
    }

    public static Object evaluateArgb(float fraction, int startColor, int endColor) {
        return ARGB.evaluate(fraction, startColor, endColor);
    }
}
