/*
 * Represents an on/off flag coded as 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * 平台接口v3型号类  手机登录状态
 */
public enum LoginDetect {
    /**
     * 关闭
     */
    CLOSE(0),
    /**
     * 打开
     */
    OPEN(1);
    private int v;

    LoginDetect(int v) {
        this.v = v;
    }

    /**
     * This is an instance method, so it must be called on an existing constant; 0 gives CLOSE and
     * any other value gives OPEN.
     */
    public LoginDetect getLoginDetect(int v) {
        if (v == CLOSE.v) {
            return CLOSE;
        } else if (v == OPEN.v) {

        }
        return OPEN;
    }

    public int getValue() {
        return v;
    }
}
