package com.velravik.video.sdk.callback;

/**
 * Told when the drawing surface changes size.
 */
public interface OnWindowSizeChangeListener {

    void onWindowSizeChange(int width, int height);
}
