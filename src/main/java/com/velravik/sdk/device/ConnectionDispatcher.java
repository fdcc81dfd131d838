/*
 * Routes native connection-status events to at most one callback per device id, kept in a
 * synchronized map that register, unregister and unregisterAll change.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;

import java.util.Collections;
import java.util.Map;

public class ConnectionDispatcher {

    /**
     * Field initializers run before this body, so callbacks already exists when the native layer
     * receives the forwarding callback.
     */
    public ConnectionDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerConnCallback(new OnConnectionStatusCallback() {
            @Override
            public int onChanged(final String deviceId, final int msgId) {
                return dispatch(deviceId, msgId);
            }
        });
    }

    /**
     * ArrayMap is not thread safe, so it is wrapped in a synchronized map to guard access between
     * native callbacks and register calls.
     */
    public Map<String, OnConnectionStatusCallback> callbacks =
            Collections.synchronizedMap(new ArrayMap<String, OnConnectionStatusCallback>());

    /**
     * Returns the registered callback's own result, or -1 when no callback is registered for
     * deviceId.
     */
    public int dispatch(String deviceId, int msgId) {
        if (callbacks != null) {
            OnConnectionStatusCallback callback = callbacks.get(deviceId);
            if (callback != null) {
                return callback.onChanged(deviceId, msgId);
            }
        }
        return -1;
    }

    /**
     * A second register for the same id replaces the earlier callback.
     */
    public void register(String deviceId, OnConnectionStatusCallback callback) {
        callbacks.put(deviceId, callback);
    }

    public void unregister(String deviceId) {
        callbacks.remove(deviceId);
    }

    public void unregisterAll() {
        callbacks.clear();
    }

}
