package com.veldavio.common.entity;

/**
 * The update check's answer ("resultData"): whether the update is forced, the app markets to open
 * (package names separated by ';') and the change log.
 */
public class AppVersionInfo {
    private boolean forceUpdate;
    private String market;
    private String updateLog;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }
}
