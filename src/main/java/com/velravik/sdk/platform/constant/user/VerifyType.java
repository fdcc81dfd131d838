/*
 * Maps user verification codes 1 to 3 onto the registration, password recovery and device check
 * constants, with getType returning the code.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * 用户验证类型
 */
public enum VerifyType {
    /**
     * 注册
     */
    USER_REGIST_VERIFY(1),
    /**
     * 找回密码
     */
    USER_FIND_PWD_VERIFY(2),
    /**
     * 设备验证
     */
    USER_TERMINAL_CHECK(3);

    private int type;

    VerifyType(int type) {
        this.type = type;
    }

    /**
     * Checks the three codes in order; an unknown code such as 0 or 4 falls back to
     * USER_REGIST_VERIFY, so a caller cannot tell an unknown code from 1.
     */
    public static VerifyType getVerifyType(int type) {
        if (USER_REGIST_VERIFY.type == type) {
            return USER_REGIST_VERIFY;
        }
        if (USER_FIND_PWD_VERIFY.type == type) {
            return USER_FIND_PWD_VERIFY;
        }
        if (USER_TERMINAL_CHECK.type == type) {
            return USER_TERMINAL_CHECK;
        }
        return USER_REGIST_VERIFY;
    }

    public int getType() {
        return type;
    }
}
