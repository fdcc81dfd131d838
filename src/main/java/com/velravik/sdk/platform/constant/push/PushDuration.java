/*
 * Lists the allowed push intervals and maps a raw interval value back to its constant; each value
 * is the constant's count times 60, e.g. THREE holds 180.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * 推送时间间隔
 */

public enum  PushDuration {
    /**
     * 间隔向量表
     */
    ONE(60), THREE(3 * 60), FIVE(5 * 60), TEN(10 * 60), FIFTEEN(15 * 60);
    private int num;

    PushDuration(int num) {
        this.num = num;
    }

    /**
     * Only exact values match; anything else, such as 120 or 900, returns FIFTEEN.
     */
    public static PushDuration getPushDuration(int num) {
        if (num == ONE.num) {
            return ONE;
        }
        if (num == THREE.num) {
            return THREE;
        }
        if (num == FIVE.num) {
            return FIVE;
        }
        if (num == TEN.num) {
            return TEN;
        }
        return FIFTEEN;
    }

    public int getNum() {
        return num;
    }
}
