package com.velravik.sdk.platform.entity.v3;

/**
 * 位置、IP 与地址
 */
public class LocationBaseInfo extends com.velravik.sdk.platform.constant.device.LocationBaseInfo {

    private String address;

    public LocationBaseInfo() {
    }

    public LocationBaseInfo(String location, String ipAddress, String address) {
        super(location, ipAddress);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

}
