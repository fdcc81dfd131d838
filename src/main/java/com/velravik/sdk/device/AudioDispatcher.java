package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans native audio frames out to every callback registered for a device id.
 */
public class AudioDispatcher implements ICallback<OnAudioDataCallback>{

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

    private volatile Map<String, List<OnAudioDataCallback>> callbacks = new ConcurrentHashMap<>();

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


    @Override
    public synchronized int getCallbacksCount(String deviceId) {
        if (callbacks == null || callbacks.isEmpty()) {
            return 0;
        }
        List<OnAudioDataCallback> callbackList = callbacks.get(deviceId);
        return callbackList != null ? callbackList.size() : 0;
    }

    @Override
    public synchronized void unregisterAll(String deviceId) {
        if (callbacks == null) {
            return;
        }
        List<OnAudioDataCallback> callbackList = callbacks.remove(deviceId);
        if (callbackList != null)
            callbackList.clear();
    }

    @Override
    public synchronized void unregisterEveryThing() {
        // Copy the keys, as unregisterAll removes entries from the map being iterated.
        List<String> keys = new ArrayList<>(callbacks.keySet());
        for (String key : keys) {
            unregisterAll(key);
        }
    }

    @Override
    public synchronized boolean containCallback(String deviceId, OnAudioDataCallback callback) {
        if (callbacks == null) {
            return false;
        }
        List<OnAudioDataCallback> callbackList = callbacks.get(deviceId);
        if (callbackList == null || callbackList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < callbackList.size(); i++) {
            if (callbackList.get(i) == callback) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same callback can be added more than once; duplicates are stored again and called again.
     */
    @Override
    public synchronized void register(String deviceId, OnAudioDataCallback callback) {
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<>();
        }
        List<OnAudioDataCallback> callbackList = callbacks.get(deviceId);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
        }
        // put runs on every call, so a new list is stored and an existing one is simply put back.
        callbacks.put(deviceId, callbackList);
        callbackList.add(callback);
    }

    @Override
    public synchronized void unregister(String deviceId, OnAudioDataCallback callback) {
        if (callbacks == null) {
            return;
        }
        List<OnAudioDataCallback> callbackList = callbacks.get(deviceId);
        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < callbackList.size(); i++) {
            if (callbackList.get(i) == callback) {
                index = i;
                break;
            }
        }
        if (index != -1)
            callbackList.remove(index);
    }


}
