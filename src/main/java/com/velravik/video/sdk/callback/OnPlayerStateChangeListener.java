package com.velravik.video.sdk.callback;

/**
 * Render state of a channel: size of the video, first frame drawn, playback timed out.
 */
public interface OnPlayerStateChangeListener {

    void onVideoSizeChange(int channel, int width, int height);

    void onVideoTimout();

    void onVideoPlaying(int channel);
}
