package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/**
 * Questions about a platform device: whose it is and what kind of product it is.
 */
public class DeviceHelper {

    private static boolean isProduct(Device device, ProductType... types) {
        if (device == null || device.getProductTypes() == null) {
            return false;
        }
        for (ProductType type : types) {
            if (device.getProductTypes().contains(type)) {
                return true;
            }
        }
        return false;
    }

    /** Device added by the current user (not shared with or followed by them). */
    public static boolean isMyDevice(Device device) {
        return device != null && device.getGetType() == GetType.MINE;
    }

    public static boolean isIpc(Device device) {
        return isProduct(device, ProductType.IPC);
    }

    public static boolean isDvrOrNvr(Device device) {
        return isProduct(device, ProductType.DVR, ProductType.NVR);
    }

    /** Products that stream video over the device channel. */
    public static boolean isVideoDevice(Device device) {
        return isProduct(device, ProductType.IPC, ProductType.NVR, ProductType.DVR, ProductType.DV,
                ProductType.DOORBELL, ProductType.VISUAL_GARAGE_DOOR);
    }

    public static boolean isFishDevice(Device device) {
        return DeviceFeatureHelper.has(device, Feature.FISH_EYE);
    }

    public static boolean isFishExternal(Device device) {
        return DeviceFeatureHelper.has(device, Feature.FISH_EYE_EXTERNAL);
    }

    public static boolean isEapilDevice(Device device) {
        return DeviceFeatureHelper.has(device, Feature.EAPIL_720_FISH_EYE);
    }

    /** A sub-device hangs off a hub whose id differs from its own. */
    public static boolean isSubDevice(Device device) {
        return device != null && !TextUtils.equals(device.getHubDeviceId(), device.getDeviceId());
    }

    /** Owner's alias, falling back to the owner's account when no alias is set. */
    public static String getDeviceOwnerAlias(Device device) {
        if (device == null) {
            return "";
        }
        return TextUtils.isEmpty(device.getOwnerAlias()) ? device.getOwnerAccount() : device.getOwnerAlias();
    }

    public static void sortVideoDevice(List<Device> devices, Comparator<Device> comparator) {
        if (devices != null) {
            Collections.sort(devices, comparator);
        }
    }

    /** Closes every connection the device SDK holds. */
    public static void closeAll() {
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /** Own devices first, then by the order of their GetType. */
    public static class DeviceComparator implements Comparator<Device> {
        @Override
        public int compare(Device d1, Device d2) {
            int t1 = d1.getGetType() == null ? Integer.MAX_VALUE : d1.getGetType().ordinal();
            int t2 = d2.getGetType() == null ? Integer.MAX_VALUE : d2.getGetType().ordinal();
            return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
        }
    }
}
