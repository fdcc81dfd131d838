/*
 * Loads the two WebRTC native libraries, webrtc_android before webrtc_jni, when the InitLibrary
 * hook is called.
 */
package com.veldavio.microshare.module.device.util;

import com.solvodor.api.InitLibrary;

public class InitWebrtcLibrary implements InitLibrary {
    @Override
    public void loadLibrary() {
        System.loadLibrary("webrtc_android");
        System.loadLibrary("webrtc_jni");
    }
}
