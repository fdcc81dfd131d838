package com.veldavio.microshare.module.device.model.entity;

import java.io.Serializable;

/**
 * A device as kept in the local device cache (stored as JSON): identity, login and versions.
 */
public class CacheDevice implements Serializable {
    private static final long serialVersionUID = 1;
    private int did;
    private String deviceName;
    private String deviceId;
    private int deviceType;
    private String deviceMgrUser;
    private String deviceMgrUserPwd;
    private String sysVersion;
    private String mcuVersion;
    private String deviceAPName;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceMgrUser() {
        return deviceMgrUser;
    }

    public void setDeviceMgrUser(String deviceMgrUser) {
        this.deviceMgrUser = deviceMgrUser;
    }

    public String getDeviceMgrUserPwd() {
        return deviceMgrUserPwd;
    }

    public void setDeviceMgrUserPwd(String deviceMgrUserPwd) {
        this.deviceMgrUserPwd = deviceMgrUserPwd;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public String getDeviceAPName() {
        return deviceAPName;
    }

    public void setDeviceAPName(String deviceAPName) {
        this.deviceAPName = deviceAPName;
    }
}
