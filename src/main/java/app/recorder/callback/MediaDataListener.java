package app.recorder.callback;

/**
 * Callbacks for stream lifecycle and the video, audio and raw stream data it delivers.
 */
public interface MediaDataListener {
    void onVideoData(String did, byte[] video, int isKeyFrame, int len, int width, int height);
    void onAudioData(byte[] pcm, int len);
    void onStreamData(String did, byte[] data, int len, int type);
    void onStreamOpened(String did, int index, int type);
    void onAudioFrame(String did, byte[] data, int timestamp);
    void onStreamClosed(String did, int index, int fps);
}
