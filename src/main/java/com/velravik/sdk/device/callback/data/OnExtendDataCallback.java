package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives extend data (JSON bytes) sent by a device.
 */
public interface OnExtendDataCallback {
    void onRecieve(String deviceId, MsgType msgType, byte[] data);
}
