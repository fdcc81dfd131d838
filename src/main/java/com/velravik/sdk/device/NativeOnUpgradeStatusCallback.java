/*
 * Receives a native upgrade failure, identified only by its handle.
 */
package com.velravik.sdk.device;

public interface NativeOnUpgradeStatusCallback {
    void onFailed(long pHandler);
}
