/*
 * Maps system message codes, 1 for SHARE and 2 for NORMAL, to constants.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 系统消息类型
 */

public enum SystemMsgType {
    /**
     * 分享
     */
    SHARE(1),
    /**
     * 正常信息
     */
    NORMAL(2);
    private int type;

    SystemMsgType(int type) {
        this.type = type;
    }

    /**
     * Any other code returns null; the enum has no getter that turns a constant back into its
     * code.
     */
    public static SystemMsgType geSysMsgType(int type) {
        if (type == SHARE.type) {
            return SHARE;
        }
        if (type == NORMAL.type) {
            return NORMAL;
        }
        return null;
    }
}
