/*
 * Connection status callback registered by startSdCardPlayback. Unless the cached device for the
 * reported id is suspended, it posts an SdPlayerDisconnectTask to the main looper, which stops SD
 * card playback for the stored device.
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

/** Tears down SD card playback on the main thread when the device connection changes. */
class SdPlayerConnectionCallback implements OnConnectionStatusCallback {
    final VideoController controller;
    final VideoRenderManager renderManager;
    final Device device;

    final UniqueId uniqueId;

    public SdPlayerConnectionCallback(VideoController controller, VideoRenderManager renderManager, Device device, UniqueId uniqueId) {
        this.controller = controller;
        this.renderManager = renderManager;
        this.device = device;
        this.uniqueId = uniqueId;
    }

    @Override
    public int onChanged(String deviceId, int connStatus) {
        // This local shadows the device field: only the suspend check uses it, while the posted
        // task reads the field.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (DeviceFeatureHelper.isSuspend(device)) {
            return -1;
        }
        LogUtil.d("connection", "startSdPlayer connection callback: devId = " + deviceId + ";connStatus = " + connStatus);
        // The task needs only this callback, because it reads the render manager, device and
        // unique id from the callback's fields.
        new Handler(Looper.getMainLooper()).post(new SdPlayerDisconnectTask(this));
        return -1;

    }

}
