package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives video frames sent by a device.
 */
public interface OnVideoDataCallback {
    void onRecieve(String deviceId, MsgType msgType, AvData avData);
}
