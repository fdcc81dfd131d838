/*
 * Java entry points into the native library "Native"; every method is a static native call with no
 * Java body.
 */
package com.welmevo;

public class NativeFisheye {
    static {
        // Runs once when the class is initialized. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("Native");
    }

    public static native void nativeReleaseWaterMark();
    public static native int nativeDrawTexture(byte[] srcy, byte[] srcu, byte[] srcv, int type, int mdcoord);
    public static native void nativeGetClickButtonType(int buttontype);
    public static native void nativeSetupGraphics(int w, int h);
    public static native void nativeGetTouchTypeAndRatio(int touchType, float ratio);
    public static native void nativeGetTouchcoor(int touchType, float x1, float y1, float x2, float y2, float x3, float y3);
    public static native void nativeGetCoords(float ang1, float ang2);

    public static native int nativeGetStreamStatus();

}
