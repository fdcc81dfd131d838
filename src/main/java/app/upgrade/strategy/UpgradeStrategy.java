/*
 * Chooses an upgrade strategy by type, 1 for IoT, 2 for IPC remote and 3 for phone download, and
 * runs it against the device's cached status and upgrade list. The three static starters differ
 * only in the force flag they pass and whether a progress listener reaches the phone-download
 * strategy. Each starter builds a fresh strategy per call. resetUpgradeIfDone moves a cached
 * status of 4 back to 1, the status every strategy requires before it acts.
 */
package app.upgrade.strategy;

import android.content.Context;

import com.velravik.sdk.device.upgrade.OnProgressListener;

import app.firmware.store.FirmwareCache;

public abstract class UpgradeStrategy {
    /**
     * The result is not a success report: IoT and IPC return true even when the status blocks any
     * command, and commands complete asynchronously.
     */
    public abstract boolean performUpgrade(Context context, String account, String deviceId, boolean forceUpgrade);

    /**
     * Always passes false as the force flag; an unknown type returns false.
     */
    public static boolean startUpgrade(Context context, String account, String deviceId, int upgradeType) {
        UpgradeStrategy strategy = null;

        switch (upgradeType) {
            case 1: // IOT升级
                strategy = new IotUpgradeStrategy();
                break;
            case 2: // IPC远程升级
                strategy = new IpcUpgradeStrategy();
                break;
            case 3: // IPC下载升级
                // 手机下载升级文件到设备
                strategy = new PhoneDownloadStrategy();
                break;
        }

        if (strategy != null) {
            return strategy.performUpgrade(context, account, deviceId, false);
        }

        return false;
    }

    /**
     * Only type 3 receives progressListener; for types 1 and 2 it is dropped.
     */
    public static boolean startUpgradeWithProgress(Context context, String account, String deviceId, int upgradeType, OnProgressListener progressListener, boolean isForceUpdate) {
        UpgradeStrategy strategy = null;

        switch (upgradeType) {
            case 1: // IOT升级
                strategy = new IotUpgradeStrategy();
                break;
            case 2: // IPC远程升级
                strategy = new IpcUpgradeStrategy();
                break;
            case 3: // IPC下载升级
                // 手机下载升级文件到设备
                strategy = new PhoneDownloadStrategy();
                ((PhoneDownloadStrategy) strategy).setProgressCallback(progressListener);
                break;
        }

        if (strategy != null) {
            return strategy.performUpgrade(context, account, deviceId, isForceUpdate);
        }

        return false;
    }

    /**
     * Behaves like startUpgradeWithProgress without a listener, so a phone download reports no
     * progress.
     */
    public static boolean startUpgradeWithFlag(Context context, String account, String deviceId, int upgradeType, boolean isForceUpdate) {
        UpgradeStrategy strategy = null;

        switch (upgradeType) {
            case 1: // IOT升级
                strategy = new IotUpgradeStrategy();
                break;
            case 2: // IPC远程升级
                strategy = new IpcUpgradeStrategy();
                break;
            case 3: // IPC下载升级
                // 手机下载升级文件到设备
                strategy = new PhoneDownloadStrategy();
                break;
        }

        if (strategy != null) {
            return strategy.performUpgrade(context, account, deviceId, isForceUpdate);
        }

        return false;
    }

    public static void resetUpgradeIfDone(Context context, String deviceId) {
        int status = FirmwareCache.getDeviceStatus(context, deviceId);
        if (status == 4) {
            FirmwareCache.saveDeviceStatus(context, deviceId, 1,
                    System.currentTimeMillis()); // 重新设置为可升级
        }
    }
}
