/*
 * Exposes static native methods from shared libraries loaded once when the class initialises.
 * Loading goes through NativeLoader's loader when one is registered; otherwise webrtc_android and
 * then webrtc_jni are loaded directly.
 */
package com.android.aec.util;

import com.solvodor.loader.NativeLoader;

public class WebRtcUtil {
    static {
        if (NativeLoader.getLoader() != null) {
            NativeLoader.getLoader().loadLibrary();
        } else {
            System.loadLibrary("webrtc_android");
            System.loadLibrary("webrtc_jni");
        }
    }
    public native static int init(long sampleRate);

    public native static int bufferFarendAndProcess(byte[] nearendNoisy, byte[]nearendClean, byte[]out,  int msInSndCardBuff,  int filterDelay, int skewMode,  float controlRatio, float volumeMultiple);

    public native static void free();
}
