package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

import java.util.List;

/**
 * Fans native audio frames out to every callback registered for a device id, kept by the
 * bookkeeping of ExtendDispatcher.
 */
public class AudioDispatcher extends ExtendDispatcher {

    public AudioDispatcher(DeviceManager deviceManager) {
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
        List<OnExtendDataCallback> audioCallbacks = callbacksFor(deviceId);
        if (audioCallbacks != null && !audioCallbacks.isEmpty()) {
            for (OnExtendDataCallback cb : audioCallbacks) {
                ((OnAudioDataCallback) cb).onRecieve(deviceId, msgType, data);
            }
        }
    }



}
