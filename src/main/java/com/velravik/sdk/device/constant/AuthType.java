/*
 * Authentication kinds, each holding its numeric code in a public field that getValue returns.
 */
package com.velravik.sdk.device.constant;

public enum AuthType {
    /**
     * 2 密码认证
     *
     * 5 token 认证
     */
    PASSWORD(2), TOKEN(5);

    public int value;

    AuthType(int type) {
        this.value = type;
    }

    public int getValue() {
        return this.value;
    }
}
