/*
 * Describes a device by serial number, IP address and netmask, p2pport, id, API version string,
 * DeviceType and channel count, stored in public fields with getters and setters. toString prints
 * every field as name=value pairs for logging, with strings in single quotes.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DeviceType;

public class LocalDevice {
    /**
     * Read ch_num together with has_ch_num; the int defaults to 0, so only the flag shows whether
     * a count was supplied. The setters store each value as given, with no check of format or
     * range.
     */
    public int ch_num;
    public String device_id;
    public DeviceType device_type;
    public String ip;
    public String netmask;
    public int p2pport;
    public String sn;
    public String version_api;
    public boolean has_ch_num;

    public int getCh_num() {
        return ch_num;
    }

    public String getDevice_id() {
        return device_id;
    }

    public DeviceType getDevice_type() {
        return device_type;
    }

    public String getIp() {
        return ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public int getP2pport() {
        return p2pport;
    }

    public String getSn() {
        return sn;
    }

    public String getVersion_api() {
        return version_api;
    }

    public boolean isHas_ch_num() {
        return has_ch_num;
    }

    public void setCh_num(int ch_num) {
        this.ch_num = ch_num;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public void setHas_ch_num(boolean has_ch_num) {
        this.has_ch_num = has_ch_num;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public void setP2pport(int p2pport) {
        this.p2pport = p2pport;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion_api(String version_api) {
        this.version_api = version_api;
    }

    @Override
    public String toString() {
        // Fields print in a fixed order starting with sn, not in declaration order; a null string
        // prints inside the quotes, e.g. ip='null'.
        return "LocalDevice{" +
                "sn='" + sn + '\'' +
                ", ip='" + ip + '\'' +
                ", netmask='" + netmask + '\'' +
                ", p2pport=" + p2pport +
                ", device_id='" + device_id + '\'' +
                ", version_api='" + version_api + '\'' +
                ", device_type=" + device_type +
                ", has_ch_num=" + has_ch_num +
                ", ch_num=" + ch_num +
                '}';
    }
}
