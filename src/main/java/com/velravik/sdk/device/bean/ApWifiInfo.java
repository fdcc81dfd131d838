/*
 * Describes one Wi-Fi access point by name, encryption type, password and signal quality, and
 * orders access points by quality.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.WifiEncodeType;

public class ApWifiInfo implements Comparable<ApWifiInfo> {
    public String essid;
    public WifiEncodeType enc_type;
    public String pwd;
    public int quality;

    public WifiEncodeType getEnc_type() {
        return enc_type;
    }

    public String getEssid() {
        return essid;
    }

    public String getPwd() {
        return pwd;
    }

    public int getQuality() {
        return quality;
    }

    public void setEnc_type(WifiEncodeType enc_type) {
        this.enc_type = enc_type;
    }

    public void setEssid(String essid) {
        this.essid = essid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * pwd is left out of this text, although getPwd still returns it.
     */
    @Override
    public String toString() {
        return "ApWifiInfo{" +
                "essid='" + essid + '\'' +
                ", enc_type=" + enc_type +
                ", quality=" + quality +
                '}';
    }

    @Override
    public int compareTo(ApWifiInfo o) {
        // Sorts by descending quality. With qualities 80 and 40, the 80 entry compares as -1 and
        // comes first; equal qualities give 0.
        return (getQuality() > o.getQuality()) ? -1 : ((getQuality() == o.getQuality())) ? 0 : 1;
    }
}
