package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives panorama picture data drawn by a device.
 */
public interface OnPanoramaDataCallback {
    void onReceiver(String deviceId, MsgType msgType, byte[] data);
}
