package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Record commands and audio for a channel's recorder.
 */
public interface OnRecordCmdCallback {

    void onAudioDataReceive(String deviceId, MsgType msgType, AvData avData);

    void onStartRecord(String path, int frameRate, OnRecordInitResultCallback callback);

    void onStopRecord();
}
