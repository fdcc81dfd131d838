package com.velravik.sdk.device;

/**
 * Receives debug log lines from the native device library.
 */
public interface OnDebugListener {
    void onDebug(String msg);
}
