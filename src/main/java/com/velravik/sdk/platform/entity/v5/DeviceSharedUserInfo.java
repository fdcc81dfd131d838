package com.velravik.sdk.platform.entity.v5;

import java.util.List;

/**
 * 分享了设备给本人的用户及其设备
 */
public class DeviceSharedUserInfo {

    private String userAccount;
    private String userAlias;
    private String headIconUrl;
    private List<String> deviceIdList;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
