package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Set;

/**
 * Reads a device's feature flags; a device without features supports none of them.
 */
public class DeviceFeatureHelper {

    /** Whether the device has the feature; DeviceHelper asks this too. */
    static boolean has(Device device, Feature feature) {
        if (device == null) {
            return false;
        }
        Set<Feature> features = device.getFeatures();
        return features != null && features.contains(feature);
    }

    /** Battery device that can be put to sleep (suspended) between uses. */
    public static boolean isSuspend(Device device) {
        return has(device, Feature.SUPPORT_SUSPEND);
    }

    /** Audio and video share one connection. */
    public static boolean isSingleConnection(Device device) {
        return has(device, Feature.SINGLE_CONN);
    }

    public static boolean isSupportCloud(Device device) {
        return has(device, Feature.SUPPORT_CLOUD_STORAGE);
    }

    public static boolean isSupportSD(Device device) {
        return has(device, Feature.SUPPORT_SD);
    }

    public static boolean isSupportSpeaker(Device device) {
        return has(device, Feature.SUPPORT_SPEAKER);
    }
}
