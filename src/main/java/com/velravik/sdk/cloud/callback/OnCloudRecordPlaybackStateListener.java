package com.velravik.sdk.cloud.callback;

/**
 * End of a cloud record playback, normal or by error.
 */
public interface OnCloudRecordPlaybackStateListener {

    void onPlaybackEnd();

    void onPlaybackError();
}
