package com.velravik.video.addDevice.entity;

/**
 * A Wi-Fi network name and password, as given to smart-config and kept in WifiCache.
 */
public class WifiInfoEntity {

    private String ssid;

    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
