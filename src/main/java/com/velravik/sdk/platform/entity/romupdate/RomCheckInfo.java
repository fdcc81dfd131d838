/*
 * Holds the result of a firmware update check for one device: whether an update exists, where to
 * download it, its checksum and change log, the current and newest versions, and a creation time.
 * It is serializable with no declared serialVersionUID, and all fields are public as well as
 * having accessors.
 */
package com.velravik.sdk.platform.entity.romupdate;

import java.io.Serializable;

public class RomCheckInfo implements Serializable {

    /**
    * 设备GW_ID
    */
    public String deviceId;

    /**
    * 设备升级文件是否有更新
    */
    public boolean hasUpdate;

    /**
    * 设备升级文件对应的下载地址
    */
    public String downUrl;

    /**
     * 变更日志中文
     */
    public String changeLog;

    /**
     * 文件md5
     */
    public String fileMd5;

    /**
     * 当前固件版本
     */
    public String currentRomVersion;

    /**
     * 最新的固件版本
     */
    public String newestRomVersion;

    /**
     * 创建时间
     */
    public long createTime;

    public String getChangeLog() {
        return changeLog;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentRomVersion() {
        return currentRomVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The download link is stored in the field downUrl, but its accessors are named getDownloadUrl
     * and setDownloadUrl. Code using the field directly and code using the accessors reach the
     * same value under different names.
     */
    public String getDownloadUrl() {
        return downUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * Defaults to false, so a fresh object reads as having no update.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public String getNewestRomVersion() {
        return newestRomVersion;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentRomVersion(String currentRomVersion) {
        this.currentRomVersion = currentRomVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDownloadUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setNewestRomVersion(String newestRomVersion) {
        this.newestRomVersion = newestRomVersion;
    }
}
