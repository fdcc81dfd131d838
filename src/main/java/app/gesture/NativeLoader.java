/*
 * Loads the native webrtc_android library, then webrtc_jni, when asked to initialize.
 */
package app.gesture;

import com.solvodor.api.InitLibrary;

public class NativeLoader implements InitLibrary{

    @Override
    public void loadLibrary() {
        System.loadLibrary("webrtc_android");
        System.loadLibrary("webrtc_jni");
    }
}
