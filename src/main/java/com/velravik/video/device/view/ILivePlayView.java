/*
 * View callbacks that report stream state changes for a device's live video, talk, audio,
 * recording (with output and save paths) and snapshot capture.
 */
package com.velravik.video.device.view;

import com.velravik.video.base.mvp.IBaseView;

import app.device.listener.StreamState;

public interface ILivePlayView extends IBaseView {

    void showVideoState(String deviceId,StreamState state);

    void showTalkState(StreamState state);

    void showAudioState(StreamState state);

    void showRecordState(StreamState state, String outputPath, String savePath);

    void showCaptureState(StreamState state, String capturePath);
}
