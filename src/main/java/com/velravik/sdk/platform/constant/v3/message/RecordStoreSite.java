/*
 * Pairs each recording storage location with a numeric code from 1 to 5 and a fixed host string,
 * and resolves a code back to its location.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 录像存储位置
 */

public enum RecordStoreSite {
    /**
     * SD
     */
    SDCARD(1, ""),
    /**
     * 华为
     */
    HUAWEI(2, ""),
    /**
     * 亚马逊
     */
    S3(3, "s3.amazonaws.com"),
    /**
     * 谷歌
     */
    GOOGLE(4, ""),
    /**
     * 阿里
     */
    ALIYUN(5, "oss-cn-qingdao.aliyuncs.com");

    private final int num;

    /**
     * Final and fixed per constant; getHost returns it unchanged.
     */
    private final String host;

    RecordStoreSite(int num, String host) {
        this.num = num;
        this.host = host;
    }

    /**
     * Compares the code against each constant in turn; any code outside 1 to 5 returns null, so
     * callers must guard against null before calling getHost on the result.
     */
    public static RecordStoreSite getRecordStoreSite(int num) {
        if (num == SDCARD.getNum()) {
            return SDCARD;
        }
        if (num == HUAWEI.getNum()) {
            return HUAWEI;
        }
        if (num == S3.getNum()) {
            return S3;
        }
        if (num == GOOGLE.getNum()) {
            return GOOGLE;
        }
        if (num == ALIYUN.getNum()) {
            return ALIYUN;
        }
        return null;
    }

    public String getHost() {
        return host;
    }

    public int getNum() {
        return num;
    }
}
