package com.velravik.sdk.platform.entity.v3;

/**
 * 位置、IP 与地址
 */
public class LocationBaseInfo {

    private String location;
    private String ipAddress;
    private String address;

    public LocationBaseInfo() {
    }

    public LocationBaseInfo(String location, String ipAddress, String address) {
        this.location = location;
        this.ipAddress = ipAddress;
        this.address = address;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
