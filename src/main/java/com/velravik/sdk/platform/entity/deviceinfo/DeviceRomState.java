/*
 * Records firmware upgrade state for a device in two parallel groups, one for the main firmware
 * and one for its Wi-Fi module. Each group has an id, a status, current and newest versions and a
 * creation time, and the main group also has a change log. All fields are public and also have
 * getters and setters, so values may be written either way, and the accessors add no checks.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;

public class DeviceRomState {

    /**
     * 设备uuid
     */
    public String deviceId;

    /**
     * 固件升级状态
     */
    public RomStatus romStatus;

    /**
     * 变更日志中文
     */
    public String changeLog;

    /**
     * 当前固件版本
     */
    public String currentRomVer;

    /**
     * 最新固件版本
     */
    public String newRomVer;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 设备uuid
     */
    public String wifiDeviceId;

    /**
     * wifi固件升级状态
     */
    public RomStatus wifiromStatus;

    /**
     * 当前wifi固件版本
     */
    public String currentWifiRomVer;

    /**
     * 最新固件版本
     */
    public String newWifiRomVer;

    /**
     * 创建时间
     */
    public long wifiCreateTime;

    public String getChangeLog() {
        return changeLog;
    }

    /**
     * Both time fields are longs that stay 0 until set. The class does not fix their unit.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentRomVer() {
        return currentRomVer;
    }

    public String getCurrentWifiRomVer() {
        return currentWifiRomVer;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNewRomVer() {
        return newRomVer;
    }

    public String getNewWifiRomVer() {
        return newWifiRomVer;
    }

    public RomStatus getRomStatus() {
        return romStatus;
    }

    public long getWifiCreateTime() {
        return wifiCreateTime;
    }

    /**
     * The Wi-Fi id is stored separately from deviceId and is not derived from it, so a caller must
     * set both when both are known.
     */
    public String getWifiDeviceId() {
        return wifiDeviceId;
    }

    /**
     * The accessor names keep the field's lowercase r, as getWifiromStatus and setWifiromStatus,
     * so code looking for getWifiRomStatus will not find it.
     */
    public RomStatus getWifiromStatus() {
        return wifiromStatus;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentRomVer(String currentRomVer) {
        this.currentRomVer = currentRomVer;
    }

    public void setCurrentWifiRomVer(String currentWifiRomVer) {
        this.currentWifiRomVer = currentWifiRomVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewRomVer(String newRomVer) {
        this.newRomVer = newRomVer;
    }

    public void setNewWifiRomVer(String newWifiRomVer) {
        this.newWifiRomVer = newWifiRomVer;
    }

    public void setRomStatus(RomStatus romStatus) {
        this.romStatus = romStatus;
    }

    public void setWifiCreateTime(long wifiCreateTime) {
        this.wifiCreateTime = wifiCreateTime;
    }

    public void setWifiDeviceId(String wifiDeviceId) {
        this.wifiDeviceId = wifiDeviceId;
    }

    public void setWifiromStatus(RomStatus wifiromStatus) {
        this.wifiromStatus = wifiromStatus;
    }
}
