/*
 * Connection status callback that startLiveVideoAsync registers for a device. Unless the cached
 * device is suspended, it posts a LivePlayerDisconnectTask to the main looper. That task resets
 * the audio and talk states and restarts the stream through startLiveStream.
 */
package app.device.session;

import android.os.Handler;
import android.os.Looper;

import app.player.view.VideoRenderManager;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

/** Restarts the live stream on the main thread when the device connection changes. */
class LivePlayerConnectionCallback implements OnConnectionStatusCallback {
    final VideoController controller;
    final Device device;
    final UniqueId uniqueId;
    final VideoRenderManager renderManager;

    public LivePlayerConnectionCallback(VideoController controller, Device device, UniqueId uniqueId, VideoRenderManager renderManager) {
        this.controller = controller;
        this.device = device;
        this.uniqueId = uniqueId;
        this.renderManager = renderManager;
    }

    @Override
    public int onChanged(String deviceId, int connStatus) {
        Device cachedDevice = DeviceCache.getInstance().getDevice(deviceId);
        // The suspend check looks up the device by the reported id, not the stored one, and a
        // suspended device is ignored.
        if (DeviceFeatureHelper.isSuspend(cachedDevice)) {
            return -1;
        }
        LogUtil.d("connection", "connection callback: devId = " + deviceId + ";connStatus = " + connStatus);
        // Posting moves the listener calls and the restart onto the main thread, whatever thread
        // reports the change.
        new Handler(Looper.getMainLooper()).post(new LivePlayerDisconnectTask(this, deviceId, connStatus));
        return -1;
    }
}
