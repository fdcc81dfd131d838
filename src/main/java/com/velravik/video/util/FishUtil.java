/*
 * Classifies a fisheye device by its feature set and looks up its stored install orientation.
 * getFishDisplayScene reads a per-account, per-device int preference whose default depends on
 * isCIRCUMCircle, and getCameraType picks a renderer camera type through DeviceHelper.
 */
package com.velravik.video.util;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.preference.GlobalPrefs;
import com.veldavio.microshare.MicroShareApplication;

import app.render.view.FisheyeRenderer;

public class FishUtil {

    public static FisheyeRenderer.CameraType getCameraType(Device device) {
        // External fisheye devices map to TYPE_100W and all others to TYPE_130W.
        return DeviceHelper.isFishExternal(device) ? FisheyeRenderer.CameraType.TYPE_100W : FisheyeRenderer.CameraType.TYPE_130W;
    }

    public static int getFishDisplayScene(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // The key is the account name, then the device id, then "InstallOrientation", so account a
        // with device d gives "adInstallOrientation". The default is 1 for FISH_EYE_EXTERNAL
        // devices and 0 otherwise, including a null device.
        if (isCIRCUMCircle(device)) {
            return GlobalPrefs.getPreferences(MicroShareApplication.get()).getInt(
                    UserCache.getCache().getUser().getAccountName()+deviceId + "InstallOrientation", 1);
        }
        return GlobalPrefs.getPreferences(MicroShareApplication.get()).getInt(
                UserCache.getCache().getUser().getAccountName()+deviceId + "InstallOrientation", 0);
    }

    public static boolean isCIRCUMCircle(Device device) {
        // A null device is treated as not external fisheye.
        return device != null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    public static boolean isInSCRIBCircle(Device device) {
        // Tests the plain FISH_EYE feature, which is separate from FISH_EYE_EXTERNAL.
        return device != null && device.getFeatures().contains(Feature.FISH_EYE);
    }
}
