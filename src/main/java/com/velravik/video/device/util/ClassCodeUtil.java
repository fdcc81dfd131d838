/*
 * Maps an SDK DeviceType to the platform's product type code, returning an array that always holds
 * exactly one code.
 */
package com.velravik.video.device.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.ProductType;

/**
 * 设备物品码转换
 */
public class ClassCodeUtil {

    public static String[] convertClassCode(DeviceType deviceType) {
        // The four DVR variants share the single DVR code; the NVR branch below does the same for
        // its four variants.
        if (deviceType == DeviceType.DVR
                || deviceType == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                || deviceType == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || deviceType == DeviceType.DVR_SPLIT) {
            return new String[]{ProductType.DVR.getType()};


        } else if (deviceType == DeviceType.NVR
                || deviceType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || deviceType == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL
                || deviceType == DeviceType.NVR_SPLIT) {
            return new String[]{ProductType.NVR.getType()};


        } else if (deviceType == DeviceType.IPC) {
            return new String[]{ProductType.IPC.getType()};


        } else if (deviceType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return new String[]{ProductType.VISUAL_GARAGE_DOOR.getType()};


        } else if (deviceType == DeviceType.RING) {
            return new String[]{ProductType.DOORBELL.getType()};


        } else {
            // Any other type, including null, falls back to the IPC code, so the result is never
            // empty.
            return new String[]{ProductType.IPC.getType()};
        }

    }
}
