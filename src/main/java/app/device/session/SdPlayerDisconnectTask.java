/*
 * Tears down SD card playback on the main thread after a connection change. It stops rendering and
 * the player, drops the StateMonitor watch, unregisters the connection callback, stops
 * SdRepairHelper and reports DIS_CONNECTED.
 */
package app.device.session;

import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.video.constant.Category;

import app.device.listener.StreamState;
import app.stream.DevicePlayHelper;

class SdPlayerDisconnectTask implements Runnable{
    final SdPlayerConnectionCallback connection;

    public SdPlayerDisconnectTask(SdPlayerConnectionCallback connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.renderManager.stopRendering(true);
        DevicePlayHelper.getInstance().stopPlayer(Category.SDCARD_VIDEO, connection.device.getDeviceId());
        // The unique id must hold a String here, as in the matching watch call in
        // startSdCardPlayback.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) connection.uniqueId.getUniqueId(), 1);

        connection.controller.getConnectionDispatcher().unregister(connection.device.getDeviceId());
        SdRepairHelper.getInstance().stop(connection.device.getDeviceId(), 1);
        connection.controller.mediaStateListener.onVideoStateChanged(connection.uniqueId, StreamState.DIS_CONNECTED);
    }
}
