/*
 * Forwards native local-search results to a single registered callback and drops them when none is
 * set.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

public class SearchDispatcher {

    public SearchDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerLocalSearchCallback(new OnLocalSearchCallback() {
            @Override
            public void onDeviceSearched(final int errorCode, final LocalDevice device) {
                forwardDeviceSearched(SearchDispatcher.this, errorCode, device);
            }
        });
    }

    /**
     * Static hand-off from the native callback to this instance's dispatch.
     */
    public static void forwardDeviceSearched(final SearchDispatcher searchDispatcher, final int errorCode,
                                             final LocalDevice device) {
        searchDispatcher.dispatchDeviceSearched(errorCode, device);
    }

    private volatile OnLocalSearchCallback callback;

    /**
     * Runs the callback while holding the lock, so register and unregister wait until a running
     * callback returns.
     */
    private synchronized void dispatchDeviceSearched(int errcode, LocalDevice device) {
        if (callback == null) {
            return;
        }
        callback.onDeviceSearched(errcode, device);
    }

    /**
     * Replaces any earlier callback, so only the newest one receives results.
     */
    public synchronized void register(OnLocalSearchCallback callback) {
        unregister();
        this.callback = callback;
    }

    public synchronized void unregister() {
        this.callback = null;
    }

}
