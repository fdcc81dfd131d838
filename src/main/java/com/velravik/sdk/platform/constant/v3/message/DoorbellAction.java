/*
 * Maps doorbell response codes 0 to 2 to REFUSE, UNLOCK and IGNORE, and back through getNum.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 门铃动作
 */

public enum DoorbellAction {
    /**
     * 拒绝
     */
    REFUSE(0),
    /**
     * 开锁
     */
    UNLOCK(1),
    /**
     * 忽略
     */
    IGNORE(2);
    private int num;
    DoorbellAction(int num){
        this.num = num;
    }

    /**
     * An unmatched code such as 3 returns null, so an unknown action is not treated as a refusal.
     */
    public static DoorbellAction getDoorbellAction(int num) {
        if (REFUSE.num == num) {
            return REFUSE;
        }
        if (UNLOCK.num == num) {
            return UNLOCK;
        }
        if (IGNORE.num == num) {
            return IGNORE;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
