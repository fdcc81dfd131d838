/*
 * Maps a device to a cloud service type by its DeviceType: IPC to IPCAM, every DVR and NVR variant
 * to DVR_NVR, RING to DOORBELL, and the garage door opener with camera to GARAGE_DOOR.
 */
package com.velravik.video.device.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;

public class ServiceTypeUtil {
    public static ServiceType getServiceType(Device device) {
        // A null device gets PERSONAL_CLOUD_STORAGE rather than an exception.
        if (device == null) {
            return ServiceType.PERSONAL_CLOUD_STORAGE;
        }
        if (device.getDeviceType() == DeviceType.IPC) {
            return ServiceType.IPCAM;
        } else if (device.getDeviceType() == DeviceType.DVR_SPLIT
                || device.getDeviceType() == DeviceType.DVR
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_SPLIT) {
            return ServiceType.DVR_NVR;
        } else if (device.getDeviceType() == DeviceType.RING) {
            return ServiceType.DOORBELL;
        } else if (device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return ServiceType.GARAGE_DOOR;
        } else {
            // Any other device type, including a null type, falls back to IPCAM.
            return ServiceType.IPCAM;
        }
    }
}
