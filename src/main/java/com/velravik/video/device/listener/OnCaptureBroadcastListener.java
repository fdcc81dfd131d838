/*
 * Callback that receives the file path delivered with a capture broadcast.
 */
package com.velravik.video.device.listener;

public interface OnCaptureBroadcastListener {

    void onCaptureBroadcastBack(String path);
}
