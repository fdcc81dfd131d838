/*
 * Maps registration type codes, 1 for EMAIL and 2 for PHONE, to constants.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * 平台接口v3型号类  注册方式
 */
public enum UserType {
    /**
     * 邮箱注册
     */
    EMAIL(1),
    /**
     * 号码注册
     */
    PHONE(2);

    private int num;

    UserType(int num) {
        this.num = num;
    }

    /**
     * Only 1 gives EMAIL; every other code, including 0 or 3, falls to PHONE.
     */
    public static UserType getUserType(int type) {
        return type == 1 ? EMAIL : PHONE;
    }

    public int getNum() {
        return num;
    }
}
