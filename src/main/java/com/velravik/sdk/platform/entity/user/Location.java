package com.velravik.sdk.platform.entity.user;

/**
 * 手机定位地址经纬度; sent as "longitude,latitude", the order SetLocation uses.
 */
public class Location {

    public double longitude;
    public double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return longitude + "," + latitude;
    }
}
