/*
 * Describes one firmware image: download URL, change log, version, MD5, firmware type and a
 * force-update flag, plus a local file path. Every field is public and also has a plain getter and
 * setter, so both reach the same value.
 */
package app.upgrade.model;

import java.io.Serializable;

/**
 * 类说明：单个Rom版本信息
 */
public class RomInfo implements Serializable{
    /*
     * 升级URL
     */
    public String romUrl;

    /*
     * 固件说明
     */
    public String romChangeLog;

    /*
     * 固件版本
     */
    public String romVersion;

    /*
     * 固件MD5
     */
    public String romMd5;

    /*
     * 固件类型
     */
    public int fwType;

    /*
     * 是否强制升级
     */
    public boolean forceUpdate;

    /**
     * Set separately from the server fields; PhoneDownloadStrategy names its downloaded file from
     * version and MD5 rather than from this value.
     */
    public String filePath;

    public String getFilePath() {
        return filePath;
    }

    /**
     * IotUpgradeStrategy switches on this for each entry's main ROM: 0 fills the main slot, 1 the
     * secondary slot, and other values are skipped.
     */
    public int getFwType() {
        return fwType;
    }

    public String getRomChangeLog() {
        return romChangeLog;
    }

    public String getRomMd5() {
        return romMd5;
    }

    public String getRomUrl() {
        return romUrl;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFwType(int fwType) {
        this.fwType = fwType;
    }

    public void setRomChangeLog(String romChangeLog) {
        this.romChangeLog = romChangeLog;
    }

    public void setRomMd5(String romMd5) {
        this.romMd5 = romMd5;
    }

    public void setRomUrl(String romUrl) {
        this.romUrl = romUrl;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }
}
