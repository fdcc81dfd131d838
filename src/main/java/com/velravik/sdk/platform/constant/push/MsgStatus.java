/*
 * Maps the integer message status codes 0, 1 and 2 to NO_ANSWER, ACCEPT and REFUSE, and back
 * through getStatus.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * 消息状态
 */

public enum  MsgStatus {
    /**
     * 未处理
     */
    NO_ANSWER(0),
    /**
     * 接受
     */
    ACCEPT(1),
    /**
     * 拒绝
     */
    REFUSE(2);
    public int status;

    MsgStatus(int status) {
        this.status = status;
    }

    /**
     * Any code other than 0 or 1, including negatives or 3, resolves to REFUSE, so this lookup
     * never returns null.
     */
    public static MsgStatus getMsgStatus(int status) {
        if (status == NO_ANSWER.getStatus()) {
            return NO_ANSWER;
        } else if (status == ACCEPT.getStatus()) {
            return ACCEPT;
        } else {
            return REFUSE;
        }
    }

    public int getStatus() {
        return status;
    }
}
