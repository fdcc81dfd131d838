package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fans native audio frames out to every callback registered for a device id.
 */
public class AudioDispatcher extends DeviceCallbacks<OnAudioDataCallback> {

    public AudioDispatcher(DeviceManager deviceManager) {
        super(new ConcurrentHashMap<String, List<OnAudioDataCallback>>());
        deviceManager.native_registerAudioDataCallback(new OnAudioDataCallback() {
            @Override
            public void onRecieve(final String deviceId, final MsgType msgType, final AvData data) {
                // The native callback goes through the static forwardAudioData, which calls
                // dispatchAudioData on this instance.
                forwardAudioData(AudioDispatcher.this ,deviceId, msgType, data);
            }
        });
    }

    public static void forwardAudioData(final AudioDispatcher audioDispatcher, final String deviceId, final MsgType msgType,
                                         final AvData data) {
        audioDispatcher.dispatchAudioData(deviceId, msgType, data);
    }

    /**
     * Not synchronized: each list is a CopyOnWriteArrayList, so it can be iterated while it changes.
     */
    private void dispatchAudioData(String deviceId, MsgType msgType, AvData data) {
        if (callbacks != null) {
            List<OnAudioDataCallback> audioCallbacks = callbacks.get(deviceId);
            if (audioCallbacks != null && !audioCallbacks.isEmpty()) {
                for (OnAudioDataCallback cb : audioCallbacks) {
                    cb.onRecieve(deviceId, msgType, data);
                }
            }
        }
    }



}
