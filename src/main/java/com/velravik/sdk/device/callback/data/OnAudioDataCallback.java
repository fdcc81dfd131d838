package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Receives audio frames sent by a device. It is an extend-data callback so that AudioDispatcher
 * keeps it with ExtendDispatcher's bookkeeping; extend data itself never reaches it.
 */
public interface OnAudioDataCallback extends OnExtendDataCallback {
    void onRecieve(String deviceId, MsgType msgType, AvData avData);

    @Override
    default void onRecieve(String deviceId, MsgType msgType, byte[] data) {
    }
}
