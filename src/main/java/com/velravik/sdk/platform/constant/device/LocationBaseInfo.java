package com.velravik.sdk.platform.constant.device;

/**
 * 设备的位置与 IP
 */
public class LocationBaseInfo {

    private String location;
    private String ipAddress;

    public LocationBaseInfo() {
    }

    public LocationBaseInfo(String location, String ipAddress) {
        this.location = location;
        this.ipAddress = ipAddress;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
