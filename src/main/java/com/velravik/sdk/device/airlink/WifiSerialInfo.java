/*
 * Carries the WifiSerialInfo argument of Airlink.setWifiInfoEncode as a byte array with a separate
 * length. len is stored as given and never checked against the array's size.
 */
package com.velravik.sdk.device.airlink;

/**
 * WiFi序列信息
 */
public class WifiSerialInfo {
    private byte[] serialWifiInfo;
    private int len;

    public WifiSerialInfo(byte[] serialWifiInfo, int len){
        this.serialWifiInfo = serialWifiInfo;
        this.len = len;
    }

    public int getLen() {
        return len;
    }

    public byte[] getSerialWifiInfo() {
        return serialWifiInfo;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setSerialWifiInfo(byte[] serialWifiInfo) {
        this.serialWifiInfo = serialWifiInfo;
    }
}
