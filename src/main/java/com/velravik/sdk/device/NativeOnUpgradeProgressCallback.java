/*
 * Receives native upgrade progress as current and total for a handle.
 */
package com.velravik.sdk.device;

public interface NativeOnUpgradeProgressCallback {
    void onUpgradeProgress(long pHandler, long current, long total);
}
