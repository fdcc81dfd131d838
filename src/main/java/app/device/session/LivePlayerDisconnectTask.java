/*
 * Runs on the main thread after a connection change on a live stream. It writes the change to the
 * device log cache, marks audio and talkback as disconnected, and restarts the live stream through
 * startLiveStream.
 */
package app.device.session;

import app.DeviceLogReportCache;
import app.device.listener.StreamState;

class LivePlayerDisconnectTask implements Runnable{
    final LivePlayerConnectionCallback connection;
    final String deviceId;
    final int status;

    public LivePlayerDisconnectTask(LivePlayerConnectionCallback connection, String deviceId, int status) {
        this.connection = connection;
        this.deviceId = deviceId;
        this.status = status;
    }

    @Override
    public void run() {
        // Two entries and a separator line go into the shared log cache: the first names the
        // stored device, the second the reported id and status.
        VideoController.getDeviceLogCache(connection.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  断连接要记录设备日志 deviceId:  " + connection.device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(connection.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  connection callback: devId = " + deviceId + ";connStatus = " + status + "\n");
        VideoController.getDeviceLogCache(connection.controller).setDeviceCoverCachePut("&&&&&&\n");
        connection.controller.mediaStateListener.onAudioStateChanged(connection.uniqueId, StreamState.AUDIO_DIS_CONNECTED);
        connection.controller.mediaStateListener.onTalkStateChanged(connection.uniqueId, StreamState.TALK_DIS_CONNECTED);
        // The restart sends startVideo again, and resumes audio or talkback only where
        // StateMonitor still shows them active.
        VideoController.startLiveStreamFor(connection.controller, connection.uniqueId, connection.device, connection.renderManager);
    }
}
