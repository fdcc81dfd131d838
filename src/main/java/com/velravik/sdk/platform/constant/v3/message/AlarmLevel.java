/*
 * Maps alarm severity codes 1 to 3 to LOW, MIDDLE and HEIGHT, in ascending order of severity.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 告警级别
 */

public enum AlarmLevel {
    /**
     * 低
     */
    LOW(1),
    /**
     * 中
     */
    MIDDLE(2),
    /**
     * 高
     */
    HEIGHT(3);
    private int num;

    AlarmLevel(int num){
        this.num = num;
    }

    /**
     * Codes outside 1 to 3, including 0, return null, so callers must check the result before
     * using the level.
     */
    public static AlarmLevel getAlarmLevel(int num) {
        if (num == LOW.num) {
            return LOW;
        }
        if (num == MIDDLE.num) {
            return MIDDLE;
        }
        if (num == HEIGHT.num) {
            return HEIGHT;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
