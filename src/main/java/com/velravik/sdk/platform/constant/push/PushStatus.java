/*
 * Maps the global push switch codes, 0 for CLOSE and 1 for OPEN, to constants and back.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * 全局推送状态
 */

public enum PushStatus {
    /**
     * 关闭推送
     */
    CLOSE(0),
    /**
     * 打开推送
     */
    OPEN(1);

    private int status;

    PushStatus(int status) {
        this.status = status;
    }

    /**
     * Only 1 yields OPEN; 0 and every other value, e.g. 2 or -1, yield CLOSE, so the result is
     * never null.
     */
    public static PushStatus getPushStatus(int status) {
        if (status == OPEN.status) {
            return OPEN;
        }
        if(status == CLOSE.status){
            return CLOSE;
        }
        return CLOSE;
    }

    public int getStatus() {
        return status;
    }
}
