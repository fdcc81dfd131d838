/*
 * Carries a device's network identity as found on the local network: id, serial, API version,
 * type, channel count, ip, netmask, p2p port and login credentials. Equality and hashing both use
 * deviceId alone, so any two instances with the same id, including Device subclasses, count as the
 * same device in sets and maps. Device extends this class and overrides setIp to mirror the
 * address elsewhere.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DeviceType;

import java.io.Serializable;

/**
 * 局域网设备
 */

public class LanDevice implements Serializable{
    /**
     * Fixes the serialized form's identity for this class; changing it breaks deserializing
     * existing data.
     */
    public static final long serialVersionUID = -6022464969531921532L;

    public String deviceId;
    public String sn;
    public String apiVersion;
    public DeviceType deviceType;
    public int channelNum;
    public String ip;
    public String netmask;
    public int p2pPort;
    public String userId;
    public String password;


    /**
     * Compares only deviceId, so a LanDevice and a Device with the same id are equal whatever
     * their other fields hold. Non-LanDevice objects and null give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof LanDevice)) {
            return false;
        }
        LanDevice dev = (LanDevice) obj;
        return deviceId.equals(dev.deviceId);
    }

    /**
     * Kept consistent with equals by hashing deviceId alone; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getIp() {
        return ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public int getP2pPort() {
        return p2pPort;
    }

    public String getSn() {
        return sn;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Device overrides this to also update its location info, so callers on a Device reach both.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public void setP2pPort(int p2pPort) {
        this.p2pPort = p2pPort;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "LanDevice{" +
                "deviceId='" + deviceId + '\'' +
                ", sn='" + sn + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", deviceType=" + deviceType +
                ", channelNum=" + channelNum +
                ", ip='" + ip + '\'' +
                ", netmask='" + netmask + '\'' +
                ", p2pPort=" + p2pPort +
                ", userId='" + userId + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    /**
     * Copies the network identity fields but not userId or password, which stay null in the new
     * instance.
     */
    public LanDevice(LanDevice device){
        this.deviceId = device.getDeviceId();
        this.sn = device.getSn();
        this.apiVersion = device.getApiVersion();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.ip = device.getIp();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
    }

    /**
     * Leaves every field at its Java default: null references and zero numbers.
     */
    public LanDevice() {
    }
}
