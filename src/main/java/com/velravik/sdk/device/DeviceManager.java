/*
 * Declares the JNI bridge into the native device library that SdkManager loads in its static
 * block. It covers setup and teardown, connection settings, firmware upgrade control, local search
 * and the registration of native callbacks. The dispatcher classes register their forwarding
 * callbacks through it in their constructors, and SdkManager drives the rest. The int codes it
 * returns are passed back to SdkManager's callers, and for init and deinit SdkManager treats 0 as
 * success.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

public class DeviceManager {

    private NativeOnUpgradeStatusCallback upgradeFailedCallback;
    private NativeOnUpgradeProgressCallback upgradeProgressCallback;
    private NativeOnUpgradeStatusCallback upgradeCompletedCallback;

    private ArrayMap<Long, OnUpgradeFailedListener> upgradeFailedListeners;
    private ArrayMap<Long, OnProgressListener> upgradeProgressListeners;

    /**
     * Static so that SdkManager.debug can call it without an instance; the library is loaded by
     * then, because calling a static SdkManager method runs that class's static block first.
     */
    public static native void nativeDebug(boolean b);

    public static native void nativeRegisterDebugListener(OnDebugListener l);

    //init
    public native int native_init(String path);

    public native int native_deinit();

    public native void native_setEnStatus(boolean status);

    public native int native_setMode(int mode);

    /**
     * Receives the six bytes that SdkManager.macToBytes builds from a colon-separated MAC string.
     */
    public native int native_setWifiBssid(byte[] bssid);

    /**
     * SdkManager.setServerIP returns -1 itself, without calling this, when either argument is
     * empty.
     */
    public native int native_setServerIp(String addr, String port);

    public native int native_setUserInfo(String user, String sak, String ssk, int appId);

    public native int native_setDdpSuite(int ddpSuite);

    public native int native_setSakSsk(String sak, String ssk);

    public native void native_trigupDateConn(int type);

    // upgrade
    public native int native_startUpgrade(long handler);

    public native int native_pauseUpgrade(long handler);

    public native int native_restoreUpgrade(long handler);

    public native int native_cancelUpgrade(long handler);

    public native int native_confirmUpgrade(long handler, Upgrade upgrade);

    public native void native_destroyUpgrade(long handler);

    // search
    public native int native_startLocalSearch();

    public native int native_stopLocalSearch();

    // listener
    public native void native_registerAudioDataCallback(OnAudioDataCallback audioCallback);

    public native void native_registerVideoDataCallback(OnVideoDataCallback videoCallback);

    public native void native_registerExtendDataCallback(OnExtendDataCallback extendCallback);

    public native void native_registerUpgradeProgressCallback(OnProgressListener progressCallback);

    public native void native_registerUpgradeStatusCallback(OnUpgradeFailedListener statusCallback);

    public native void native_registerLocalSearchCallback(OnLocalSearchCallback searchCallback);

    /**
     * ConnectionDispatcher's constructor passes its forwarding callback here, and SearchDispatcher
     * and ExtendDispatcher use the matching register calls above.
     */
    public native void native_registerConnCallback(OnConnectionStatusCallback conn);

    public native Upgrade native_upgradeCreate(String app_account, String deviceId, UpgradeType upgradeType, String filePath);

    public native String native_libVersion();

    /**
     * No Java-side wrapping is added: the listener object itself is what the native status
     * registration receives.
     */
    public void registerUpgradeFailedListener(OnUpgradeFailedListener upgradeFailedListener) {
        native_registerUpgradeStatusCallback(upgradeFailedListener);
    }

    /**
     * Progress listeners are handed over directly in the same way.
     */
    public void registerUpgradeProgressListener(OnProgressListener progressListener) {
        native_registerUpgradeProgressCallback(progressListener);
    }
}
