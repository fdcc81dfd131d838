package com.velravik.sdk.device.upgrade;

/**
 * Firmware upgrade progress: bytes done of the total.
 */
public interface OnProgressListener {
    void onProgress(long current, long total);
}
