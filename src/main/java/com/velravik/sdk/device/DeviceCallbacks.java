package com.velravik.sdk.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks kept per device id, shared by the dispatchers that fan native data out to them.
 */
public abstract class DeviceCallbacks<T> implements ICallback<T> {

    /**
     * Each list is a CopyOnWriteArrayList, so a dispatcher can iterate it while register and
     * unregister change it.
     */
    protected volatile Map<String, List<T>> callbacks;

    protected DeviceCallbacks(Map<String, List<T>> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public synchronized int getCallbacksCount(String deviceId) {
        if (callbacks == null || callbacks.isEmpty()) {
            return 0;
        }
        List<T> callbackList = callbacks.get(deviceId);
        return callbackList != null ? callbackList.size() : 0;
    }

    @Override
    public synchronized void unregisterAll(String deviceId) {
        if (callbacks == null) {
            return;
        }
        List<T> callbackList = callbacks.remove(deviceId);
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
    public synchronized boolean containCallback(String deviceId, T callback) {
        if (callbacks == null) {
            return false;
        }
        List<T> callbackList = callbacks.get(deviceId);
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
    public synchronized void register(String deviceId, T callback) {
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<>();
        }
        List<T> callbackList = callbacks.get(deviceId);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
        }
        // put runs on every call, so a new list is stored and an existing one is simply put back.
        callbacks.put(deviceId, callbackList);
        callbackList.add(callback);
    }

    @Override
    public synchronized void unregister(String deviceId, T callback) {
        if (callbacks == null) {
            return;
        }
        List<T> callbackList = callbacks.get(deviceId);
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
