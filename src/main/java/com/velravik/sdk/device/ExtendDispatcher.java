/*
 * Fans out extended data from the native layer to any number of callbacks per device id. The
 * public constructor registers a native callback that passes each message through
 * forwardExtendData to dispatchExtendData. The package-private constructor leaves native
 * registration to a subclass. Registration changes run under the object's lock and keep one
 * CopyOnWriteArrayList per device in a map. Dispatch holds the lock only for the lookup and then
 * calls the callbacks in registration order.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendDispatcher implements ICallback<OnExtendDataCallback>{

    public ExtendDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerExtendDataCallback(new OnExtendDataCallback() {
            @Override
            public void onRecieve(final String deviceId, final MsgType msgType, final byte[] data) {
                forwardExtendData(ExtendDispatcher.this ,deviceId, msgType, data);
            }
        });
    }

    /**
     * For a subclass that registers its own native callback in place of the extend one.
     */
    ExtendDispatcher() {
    }

    /**
     * Static hand-off used by the native callback; it only calls dispatchExtendData on the given
     * instance.
     */
    public static void forwardExtendData(final ExtendDispatcher extendDispatcher, final String deviceId, final MsgType msgType,
                                         final byte[] data) {
        extendDispatcher.dispatchExtendData(deviceId, msgType, data);
    }

    /**
     * Starts as an ArrayMap; register swaps in a ConcurrentHashMap only if the field has become
     * null.
     */
    private volatile Map<String, List<OnExtendDataCallback>> callbacks = new ArrayMap<>();

    /**
     * Only the map lookup is synchronized. It can iterate while register and unregister change
     * the list, since each list is a CopyOnWriteArrayList.
     */
    private void dispatchExtendData(String deviceId, MsgType msgType, byte[] data) {
        // data must be non-null, because its length is read before the lookup, so a null array
        // throws NullPointerException here.
        String msg = "receive extend data " + data.length;
        if (callbacks != null) {
            List<OnExtendDataCallback> extendCallbacks;
            synchronized (this) {
                extendCallbacks = callbacks.get(deviceId);
            }
            if (extendCallbacks != null && !extendCallbacks.isEmpty()) {
                // Callbacks run on the calling thread without the lock, so a callback may register
                // or unregister without deadlocking; the loop walks a snapshot, so such a change
                // takes effect from the next message.
                for (OnExtendDataCallback cb : extendCallbacks) {
                    cb.onRecieve(deviceId, msgType, data);
                }
            }
        }
    }

    /**
     * The callbacks registered for a device id, for a subclass that sends them other data.
     */
    synchronized List<OnExtendDataCallback> callbacksFor(String deviceId) {
        // Returns the live list, not a copy, or null when nothing is registered for the id.
        return callbacks != null ? callbacks.get(deviceId) : null;
    }


    @Override
    public synchronized int getCallbacksCount(String deviceId) {
        if (callbacks == null || callbacks.isEmpty()) {
            return 0;
        }
        List<OnExtendDataCallback> callbackList = callbacks.get(deviceId);
        return callbackList != null ? callbackList.size() : 0;
    }

    @Override
    public synchronized void unregisterAll(String deviceId) {
        if (callbacks == null) {
            return;
        }
        // The removed list is also cleared, so a caller still holding it from callbacksFor sees it
        // empty.
        List<OnExtendDataCallback> callbackList = callbacks.remove(deviceId);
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
    public synchronized boolean containCallback(String deviceId, OnExtendDataCallback callback) {
        if (callbacks == null) {
            return false;
        }
        List<OnExtendDataCallback> callbackList = callbacks.get(deviceId);
        if (callbackList == null || callbackList.isEmpty()) {
            return false;
        }
        // Compares by identity, not equals, as unregister also does.
        for (int i = 0; i < callbackList.size(); i++) {
            if (callbackList.get(i) == callback) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void register(String deviceId, OnExtendDataCallback callback) {
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<>();
        }
        List<OnExtendDataCallback> callbackList = callbacks.get(deviceId);
        // A new list is made on the first register for an id; putting the same list back on later
        // calls changes nothing.
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
        }
        callbacks.put(deviceId, callbackList);
        // Duplicates are allowed: a callback registered twice is invoked twice per message and
        // needs two unregister calls to remove.
        callbackList.add(callback);
    }

    @Override
    public synchronized void unregister(String deviceId, OnExtendDataCallback callback) {
        if (callbacks == null) {
            return;
        }
        List<OnExtendDataCallback> callbackList = callbacks.get(deviceId);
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
        // Only the first identity match is removed.
        if (index != -1)
            callbackList.remove(index);
    }


}
