package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives decoded frames of a device's stream for drawing or recording.
 */
public interface OnFigureOutFrameListener {

    void onFigureOutFrame(String deviceId, int channel, int format, int packFrameCount, ByteBuffer buffer,
                          long tick, int width, int height);
}
