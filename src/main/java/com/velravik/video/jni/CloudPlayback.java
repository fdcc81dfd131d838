/*
 * Wraps a native cloud-recording player. init prepares it with a frame value, playByVideoRaw hands
 * video and audio receivers to the native side, writeDataBytes feeds stream bytes, and stop,
 * pause, resume and uninit control it. The public session field gates most calls: while it is 0
 * they return early with a fixed result, and uninit sets it back to 0. The private
 * nativeErrorCallBack, nativePlaybackEnd and nativeOnTimeChange methods forward errors, playback
 * end and played time to the listeners registered by the setters.
 */
package com.velravik.video.jni;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class CloudPlayback {
    /**
     * playByVideoRaw, stop, uninit and writeDataBytes skip the native call while this is 0.
     */
    public long session;
    /**
     * These listeners are held weakly, so the caller must keep its own reference; otherwise
     * callbacks stop once the listener is collected.
     */
    private WeakReference<ErrorListener> weakRefErrorListener;
    private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;
    private OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener;
    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;

    public interface ErrorListener {
        void onError(CloudPlayback cloudPlayback);
    }

    public interface OnPlaybackEndListener {
        void onPlaybackEnd(CloudPlayback cloudPlayback);
    }

    private native boolean nativeInit(int frame);

    private native int nativePlayByVideoRaw(boolean change, VideoRawReceiver videoRawReceiver, AudioReceiver audioReceiver);

    private synchronized native void nativeStop();

    private native void nativePause();

    private native void nativeResume();

    private native int nativeUninit();

    private synchronized native int nativeWriteBytes(String devId, int dataFormat, int channel, byte[] bytes, int len, boolean isAudio, boolean isVideo);

    private void nativeErrorCallBack() {
        if (weakRefErrorListener == null) {
            return;
        }
        ErrorListener errorListener = weakRefErrorListener.get();
        if (errorListener != null) {
            errorListener.onError(this);
        }
    }

    /**
     * Notifies the weak state listener first and then the strongly held one of the same type. A
     * listener registered through both setters hears onPlaybackEnd twice.
     */
    private void nativePlaybackEnd() {
        if (weakRefStateListener != null) {
            OnCloudRecordPlaybackStateListener stateListener = weakRefStateListener.get();
            if (stateListener != null) {
                stateListener.onPlaybackEnd();
            }
        }
        if (onCloudRecordPlaybackStateListener != null) {
            onCloudRecordPlaybackStateListener.onPlaybackEnd();
        }
    }

    private void nativeOnTimeChange(long time) {
        if (weakRefPlayedTimeCallback == null) {
            return;
        }
        OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
        if (callback != null) {
            callback.onMillisecondTimeChanged(time);
        }
    }

    public boolean init(int frame) {
        return nativeInit(frame);
    }

    public int playByVideoRaw(boolean change, VideoRawReceiver videoRawReceiver, AudioReceiver audioReceiver) {
        // Returns -1 without native work when there is no session or either receiver is null;
        // otherwise it passes back the native code.
        if (session == 0 || videoRawReceiver == null || audioReceiver == null) {
            return -1;
        }
        return nativePlayByVideoRaw(change, videoRawReceiver, audioReceiver);
    }

    public void stop() {
        // With no session this does nothing, so repeated stops are harmless.
        if (session == 0) {
            return;
        }
        nativeStop();
    }

    /**
     * Unlike stop, pause and resume call native code without checking session.
     */
    public void pause() {
        nativePause();
    }

    public void resume() {
        nativeResume();
    }

    /**
     * Returns -1 when there is no session. Otherwise it clears session, so a second uninit also
     * returns -1.
     */
    public int uninit() {
        if (session == 0) {
            return -1;
        }
        int ret = nativeUninit();
        session = 0;
        return ret;
    }

    public boolean writeDataBytes(String devId, int dataFormat, int channel, byte[] bytes, int len, boolean isAudio, boolean isVideo) {
        // A missing session or a null buffer returns true and writes nothing; only a nonzero
        // native result, such as -1, gives false.
        if (session == 0 || bytes == null) {
            return true;
        }
        int ret = nativeWriteBytes(devId, dataFormat, channel, bytes, len, isAudio, isVideo);
        if (ret != 0) {
            return false;
        }
        return true;
    }

    /**
     * Each setter replaces the earlier listener of its kind; passing null stops those callbacks.
     */
    public void setOnErrorListener(ErrorListener errorListener) {
        weakRefErrorListener = new WeakReference<ErrorListener>(errorListener);
    }

    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener onPlaybackEndListener) {
        weakRefStateListener = new WeakReference<OnCloudRecordPlaybackStateListener>(onPlaybackEndListener);
    }

    public void setOnCloudRecordPlaybackStateListener(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
        this.onCloudRecordPlaybackStateListener = onCloudRecordPlaybackStateListener;
    }

    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback onCloudRecordPlayedTimeCallback) {
        weakRefPlayedTimeCallback = new WeakReference<OnCloudRecordPlayedTimeCallback>(onCloudRecordPlayedTimeCallback);
    }

    public interface VideoRawReceiver extends Serializable {
        void onReceive(int iDataType, int len, long timestamp, boolean containsKeyFrame, byte[] bytes);
    }

    public interface AudioReceiver {
        void onReceiveAudio(byte[] byte10s);
    }
    static {
        // Runs when the class is initialised, so a missing library fails with UnsatisfiedLinkError
        // before any method can be used.
        System.loadLibrary("danalecloudplay");
    }

    public static class RecordFrameData {

        public int channel;
        public int format;
        public long timeStamp;

        public boolean isKeyFrame;
        public byte[] data;

        @Override
        public String toString() {
            return "RecordFrameData: channel = " + channel + "; format = " + format + "; timeStamp = " + timeStamp
                    + "; isKeyFrame = " + isKeyFrame + "; data.size = " + data.length;
        }

    }
}
