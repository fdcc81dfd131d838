package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * 可领取的免费套餐
 */
public class FreeServiceInfo {

    private String packageId;
    private long expireTime;
    private List<FreeService> freeServices;

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }

}
