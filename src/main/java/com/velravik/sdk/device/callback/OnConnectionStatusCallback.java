package com.velravik.sdk.device.callback;

/**
 * Told when the connection to a device changes; msgId is the native status code.
 */
public interface OnConnectionStatusCallback {
    int onChanged(String deviceId, int msgId);
}
