/*
 * Callbacks for a single click carrying a video id, and for a double click.
 */
package com.velravik.video.device.listener;

/**
 * Player 的点击事件和双击事件的监听
 */
public interface OnPlayerClickListener {

	void onSingleClick(String videoId);

	void onDoubleClick();
}
