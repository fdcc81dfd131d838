package com.velravik.sdk.cloud.callback;

/**
 * Position of a cloud record playback, in milliseconds.
 */
public interface OnCloudRecordPlayedTimeCallback {

    void onMillisecondTimeChanged(long time);
}
