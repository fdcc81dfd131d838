package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.List;

/**
 * Fans native extend data out to every callback registered for a device id.
 */
public class ExtendDispatcher extends DeviceCallbacks<OnExtendDataCallback> {

    public ExtendDispatcher(DeviceManager deviceManager) {
        // The map starts as an ArrayMap and becomes a ConcurrentHashMap only if register finds it null.
        super(new ArrayMap<String, List<OnExtendDataCallback>>());
        deviceManager.native_registerExtendDataCallback(new OnExtendDataCallback() {
            @Override
            public void onRecieve(final String deviceId, final MsgType msgType, final byte[] data) {
                // The native callback goes through the static forwardExtendData, which calls
                // dispatchExtendData on this instance.
                forwardExtendData(ExtendDispatcher.this ,deviceId, msgType, data);
            }
        });
    }

    public static void forwardExtendData(final ExtendDispatcher extendDispatcher, final String deviceId, final MsgType msgType,
                                         final byte[] data) {
        extendDispatcher.dispatchExtendData(deviceId, msgType, data);
    }

    /**
     * This is not synchronized. It can iterate while register and unregister change the list,
     * since each list is a CopyOnWriteArrayList.
     */
    private void dispatchExtendData(String deviceId, MsgType msgType, byte[] data) {
        // data must not be null, or data.length throws before any callback runs.
        String msg = "receive extend data " + data.length;
        if (callbacks != null) {
            List<OnExtendDataCallback> extendCallbacks = callbacks.get(deviceId);
            if (extendCallbacks != null && !extendCallbacks.isEmpty()) {
                for (OnExtendDataCallback cb : extendCallbacks) {
                    cb.onRecieve(deviceId, msgType, data);
                }
            }
        }
    }



}
