package com.velravik.sdk.platform.entity.cloud;

/**
 * 免费套餐中的一项服务
 */
public class FreeService extends CloudServiceInfo {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
