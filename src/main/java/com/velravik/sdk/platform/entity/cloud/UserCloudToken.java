package com.velravik.sdk.platform.entity.cloud;

/**
 * 访问云存储的用户凭证
 */
public class UserCloudToken {

    private String deviceId;
    private String cloudToken;
    private long cloudExpireTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public long getCloudExpireTime() {
        return cloudExpireTime;
    }

    public void setCloudExpireTime(long cloudExpireTime) {
        this.cloudExpireTime = cloudExpireTime;
    }

}
