package app.firmware.upgrade.util;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.Set;

/**
 * Picks the firmware check and upgrade path for a cached device.
 * Check types: 1 dual ROM (device and Wi-Fi module), 2 camera firmware.
 * Upgrade types: 1 IoT, 2 camera remote upgrade, 3 camera upgrade from a file the phone downloads.
 */
public class DeviceTypeCheck {

    public static boolean isIpc(String deviceId) {
        return DeviceHelper.isIpc(DeviceCache.getInstance().getDevice(deviceId));
    }

    /** True for a camera that takes its firmware from the phone. */
    public static boolean isDownloadType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (!DeviceHelper.isIpc(device)) {
            return false;
        }
        Set<Feature> features = device.getFeatures();
        return features != null && features.contains(Feature.UPGRADE_VIDEO_PHONE2DEV);
    }

    /** The firmware check type (see RomCheckStrategy.checkRomByType). */
    public static int getDeviceType(String deviceId) {
        return isIpc(deviceId) ? 2 : 1;
    }

    /** The upgrade type (see UpgradeStrategy.startUpgrade). */
    public static int getType(String deviceId) {
        if (!isIpc(deviceId)) {
            return 1;
        }
        return isDownloadType(deviceId) ? 3 : 2;
    }
}
