package com.velravik.sdk.platform.entity.cloud;

/**
 * 云存储对象的签名信息
 */
public class SignInfo {

    private String name;
    private int ret_code;
    private String sign;
    private int size;
    private int time_len;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRet_code() {
        return ret_code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTime_len() {
        return time_len;
    }

}
