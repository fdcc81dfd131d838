// Stand-in for DeviceManager's natives in libvelravik_sdk_device, on DeviceStandIn.
package stubs.shadows.device;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.OnDebugListener;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(DeviceManager.class)
public class ShadowDeviceManager {

    /** Size of the stand-in firmware file, in bytes, reported as upgrade progress. */
    public static final long FIRMWARE_SIZE = 4096;

    @Implementation
    protected static void nativeDebug(boolean b) {
    }

    @Implementation
    protected static void nativeRegisterDebugListener(OnDebugListener l) {
    }

    @Implementation
    protected int native_init(String path) {
        DeviceStandIn.opened = path != null;
        return DeviceStandIn.opened ? 0 : -1;
    }

    @Implementation
    protected int native_deinit() {
        DeviceStandIn.disconnect(DeviceStandIn.DEVICE_ID);
        DeviceStandIn.opened = false;
        return 0;
    }

    @Implementation
    protected void native_setEnStatus(boolean status) {
    }

    @Implementation
    protected int native_setMode(int mode) {
        return 0;
    }

    @Implementation
    protected int native_setWifiBssid(byte[] bssid) {
        return bssid != null && bssid.length == 6 ? 0 : -1;
    }

    @Implementation
    protected int native_setServerIp(String addr, String port) {
        return 0;
    }

    /** The ssk (with token authentication, the platform token) of the last native_setUserInfo. */
    public static volatile String userSsk;

    @Implementation
    protected int native_setUserInfo(String user, String sak, String ssk, int appId) {
        userSsk = ssk;
        return 0;
    }

    @Implementation
    protected int native_setDdpSuite(int ddpSuite) {
        return 0;
    }

    @Implementation
    protected int native_setSakSsk(String sak, String ssk) {
        return 0;
    }

    @Implementation
    protected void native_trigupDateConn(int type) {
    }

    /** Sends the whole stand-in firmware: progress to the end, then done. */
    @Implementation
    protected int native_startUpgrade(long handler) {
        if (!DeviceStandIn.connected) {
            if (DeviceStandIn.upgradeFailed != null) {
                DeviceStandIn.upgradeFailed.onFailed();
            }
            return -1;
        }
        if (DeviceStandIn.upgradeProgress != null) {
            DeviceStandIn.upgradeProgress.onProgress(FIRMWARE_SIZE / 2, FIRMWARE_SIZE);
            DeviceStandIn.upgradeProgress.onProgress(FIRMWARE_SIZE, FIRMWARE_SIZE);
        }
        return 0;
    }

    @Implementation
    protected int native_pauseUpgrade(long handler) {
        return 0;
    }

    @Implementation
    protected int native_restoreUpgrade(long handler) {
        return 0;
    }

    @Implementation
    protected int native_cancelUpgrade(long handler) {
        return 0;
    }

    @Implementation
    protected int native_confirmUpgrade(long handler, Upgrade upgrade) {
        return 0;
    }

    @Implementation
    protected void native_destroyUpgrade(long handler) {
    }

    /** The search runs until stopped: the stand-in camera answers it while it is on the LAN (at once, or when it joins). */
    @Implementation
    protected int native_startLocalSearch() {
        if (!DeviceStandIn.opened) {
            return -1;
        }
        DeviceStandIn.searching = true;
        DeviceStandIn.answerSearch();
        return 0;
    }

    @Implementation
    protected int native_stopLocalSearch() {
        DeviceStandIn.searching = false;
        return 0;
    }

    @Implementation
    protected void native_registerAudioDataCallback(OnAudioDataCallback audioCallback) {
        DeviceStandIn.audio = audioCallback;
    }

    @Implementation
    protected void native_registerVideoDataCallback(OnVideoDataCallback videoCallback) {
        DeviceStandIn.video = videoCallback;
    }

    @Implementation
    protected void native_registerExtendDataCallback(OnExtendDataCallback extendCallback) {
        DeviceStandIn.extend = extendCallback;
    }

    @Implementation
    protected void native_registerUpgradeProgressCallback(OnProgressListener progressCallback) {
        DeviceStandIn.upgradeProgress = progressCallback;
    }

    @Implementation
    protected void native_registerUpgradeStatusCallback(OnUpgradeFailedListener statusCallback) {
        DeviceStandIn.upgradeFailed = statusCallback;
    }

    @Implementation
    protected void native_registerLocalSearchCallback(OnLocalSearchCallback searchCallback) {
        DeviceStandIn.search = searchCallback;
    }

    @Implementation
    protected void native_registerConnCallback(OnConnectionStatusCallback conn) {
        DeviceStandIn.connection = conn;
    }

    /**
     * An upgrade handle for the stand-in device (connecting to it), with errorNo set for any other
     * device. UpgradeManagerImpl passes the device id first, so that argument is the device.
     */
    @Implementation
    protected Upgrade native_upgradeCreate(String deviceId, String second, UpgradeType upgradeType, String filePath) {
        int code = DeviceStandIn.connect(deviceId);
        Upgrade upgrade = ReflectionHelpers.callConstructor(Upgrade.class);
        ReflectionHelpers.setField(upgrade, "deviceId", deviceId);
        ReflectionHelpers.setField(upgrade, "upgradeTime", System.currentTimeMillis());
        upgrade.setErrorNo(code);
        return upgrade;
    }

    @Implementation
    protected String native_libVersion() {
        return "stand-in 1.0";
    }
}
