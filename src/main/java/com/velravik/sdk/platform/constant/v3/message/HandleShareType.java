/*
 * Maps a share response code, 1 for AGREE and 2 for REFUSE, to constants.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 之前共享是否成功
 */

public enum HandleShareType {
    /**
     * 同意
     */
    AGREE(1),
    /**
     * 拒绝
     */
    REFUSE(2);
    private int num;
    HandleShareType(int num){
        this.num = num;
    }
    /**
     * Code 0 or any other unmatched value returns null rather than a default.
     */
    public static HandleShareType getHandleShareType(int num) {
        if (AGREE.num == num) {
            return AGREE;
        }
        if (REFUSE.num == num) {
            return REFUSE;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
