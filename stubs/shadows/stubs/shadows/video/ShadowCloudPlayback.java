package stubs.shadows.video;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native "danalecloudplay" library on the JVM: a session is opened and takes
 * data, but no frame is decoded. Tests end playback or report an error through the same
 * callbacks the native engine calls.
 */
@Implements(className = "com.velravik.video.jni.CloudPlayback")
public class ShadowCloudPlayback {

    @RealObject
    private Object realPlayback;

    private boolean playing;

    @Implementation
    protected boolean nativeInit(int frame) {
        ReflectionHelpers.setField(realPlayback, "session", 1L);
        return true;
    }

    @Implementation
    protected int nativePlayByVideoRaw(boolean change, @ClassName("com.velravik.video.jni.CloudPlayback$VideoRawReceiver") Object videoRawReceiver,
                                         @ClassName("com.velravik.video.jni.CloudPlayback$AudioReceiver") Object audioReceiver) {
        playing = true;
        return 0;
    }

    @Implementation
    protected void nativeStop() {
        playing = false;
    }

    @Implementation
    protected void nativePause() {
        playing = false;
    }

    @Implementation
    protected void nativeResume() {
        playing = true;
    }

    @Implementation
    protected int nativeUninit() {
        playing = false;
        ReflectionHelpers.setField(realPlayback, "session", 0L);
        return 0;
    }

    @Implementation
    protected int nativeWriteBytes(String devId, int dataFormat, int channel, byte[] bytes, int len, boolean isAudio, boolean isVideo) {
        long session = ReflectionHelpers.getField(realPlayback, "session");
        return session != 0 ? 0 : -1;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays the end of the record, as the native engine does. */
    public void finishPlayback() {
        playing = false;
        ReflectionHelpers.callInstanceMethod(realPlayback, "nativePlaybackEnd");
    }

    /** Reports a playback error, as the native engine does. */
    public void failPlayback() {
        playing = false;
        ReflectionHelpers.callInstanceMethod(realPlayback, "nativeErrorCallBack");
    }
}
