package com.velravik.sdk.netstate.bean;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Table;

/**
 * A Wi-Fi network the phone has joined: its SSID, password and Android network id.
 */
@Table(name = "wifi_info")
public class WifiBean {

    private int id;

    @Column(column = "ssid")
    private String ssid;

    @Column(column = "password")
    private String password;

    @Column(column = "net_id")
    private int netId;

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

    public int getNetId() {
        return netId;
    }

    public void setNetId(int netId) {
        this.netId = netId;
    }
}
