/*
 * Callback that delivers a result pairing a UniqueId with a Device.
 */
package app.device.listener;

import com.velravik.sdk.platform.entity.device.Device;

import app.device.session.UniqueId;

public interface UniqueIdDeviceListener {

    void onResult(UniqueId uniqueId, Device device);

}
