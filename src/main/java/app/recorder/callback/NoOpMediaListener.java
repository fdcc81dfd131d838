package app.recorder.callback;

/**
 * Listener whose callbacks all do nothing, for callers that need only some of the events.
 */
public class NoOpMediaListener implements MediaDataListener {
    @Override
    public void onVideoData(String did, byte[] data, int isKeyFrame, int len, int width, int height) {}

    @Override
    public void onAudioData(byte[] data, int len) {}

    @Override
    public void onStreamData(String did, byte[] data, int len, int type) {}

    @Override
    public void onStreamOpened(String did, int index, int type) {}

    @Override
    public void onAudioFrame(String did, byte[] data, int timestamp) {}

    @Override
    public void onStreamClosed(String did, int index, int fps) {}
}
