package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

/**
 * Told of each device found by a LAN search; errorCode 0 means a device was found.
 */
public interface OnLocalSearchCallback {
    void onDeviceSearched(int errorCode, LocalDevice device);
}
