/*
 * Pairs a device id with an integer online mode, which is set and read without checks.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceOnlineInfo {

    /**
     * 设备唯一标示
     */
    private String deviceId;

    /**
     * 1 直连模式
     * 2 中转模式
     */
    private int onlineType;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns 0 until set, which is neither of the two documented modes.
     */
    public int getOnlineType() {
        return onlineType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }
}
