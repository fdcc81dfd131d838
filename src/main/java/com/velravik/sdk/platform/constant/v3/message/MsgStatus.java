/*
 * Maps handling status codes 0 to 3 to constants, adding TIMEOUT beyond the push-package
 * MsgStatus, which has no timeout state.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 处理的状态
 */

public enum MsgStatus {
    /**
     * 未处理
     */
    UNHANDLE(0),
    /**
     * 接受
     */
    AGREE(1),
    /**
     * 拒绝
     */
    REFUSED(2),
    /**
     * 超时
     */
    TIMEOUT(3);
    private int type;

    MsgStatus(int type) {
        this.type = type;
    }

    /**
     * Each check reads the code through getType; a code outside 0 to 3 returns null, whereas the
     * push-package lookup defaults to REFUSE.
     */
    public static MsgStatus getMsgStatus(int type) {
        if (type == UNHANDLE.getType()) {
            return UNHANDLE;
        }
        if (type == AGREE.getType()) {
            return AGREE;
        }
        if (type == REFUSED.getType()) {
            return REFUSED;
        }
        if (type == TIMEOUT.getType()) {
            return TIMEOUT;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
