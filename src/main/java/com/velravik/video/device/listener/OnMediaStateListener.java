/*
 * Callbacks for stream state changes: video per video id, capture with its file path, audio, talk,
 * and recording with its count and path.
 */
package com.velravik.video.device.listener;

import app.device.listener.StreamState;

/**
 * 拉流过程中各个状态变化监听
 */

public interface OnMediaStateListener {

	void onVideoStateChange(String videoId, StreamState state);

	void onCaptureStateChange(StreamState state, String path);

	void onAudioStateChange(StreamState state);

	void onTalkStateChange(StreamState state);

	void onRecordStateChange(StreamState state, int recordCount, String recordPath);
}
