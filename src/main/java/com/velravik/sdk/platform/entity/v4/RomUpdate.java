/*
 * Holds the outcome of a device upgrade as a mutable bean: a device id plus separate success flags
 * for the Wi-Fi part and the ROM part. The two flags are set independently and both stay false
 * until their setters run.
 */
package com.velravik.sdk.platform.entity.v4;

/**
 * 设备升级
 */
public class RomUpdate {

    private String deviceId;
    private boolean isWifiUpdateSuccess;
    private boolean isRomUpdateSuccess;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isRomUpdateSuccess() {
        return isRomUpdateSuccess;
    }

    public boolean isWifiUpdateSuccess() {
        return isWifiUpdateSuccess;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRomUpdateSuccess(boolean isRomUpdateSuccess) {
        this.isRomUpdateSuccess = isRomUpdateSuccess;
    }

    public void setWifiUpdateSuccess(boolean isWifiUpdateSuccess) {
        this.isWifiUpdateSuccess = isWifiUpdateSuccess;
    }

    @Override
    public String toString() {
        // Prints all three fields, and a deviceId that was never set prints as null.
        return "RomUpdate [ deviceId= " + deviceId + " , isWifiUpdateSuccess="
                + isWifiUpdateSuccess + ", isRomUpdateSuccess=" + isRomUpdateSuccess + "]";
    }

}
