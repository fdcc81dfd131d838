package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each frame a decoder has decoded.
 */
public interface OnDecodedDataCallback {

    void onDecodedData(int channel, long time, int codecType, int format, ByteBuffer buffer, int width, int height);
}
