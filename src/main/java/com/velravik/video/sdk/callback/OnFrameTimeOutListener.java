package com.velravik.video.sdk.callback;

/**
 * Told when no frame has arrived for the renderer's timeout.
 */
public interface OnFrameTimeOutListener {

    void onFrameTimeOut();
}
