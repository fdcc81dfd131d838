/*
 * Maps power codes 1 and 0 to ON and OFF; -1 and any other value return UNKNOWN, so getPowerStatus
 * never returns null, and intValue gives the code back.
 */
package com.velravik.sdk.platform.constant.device;

public enum PowerStatus {
    ON(1), OFF(0), UNKNOWN(-1);

    private final int value;

    private PowerStatus(int value) {
        this.value = value;
    }

    public static PowerStatus getPowerStatus(int num) {
        if (num == ON.value) {
            return ON;
        } else if (num == OFF.value) {
            return OFF;
        }
        return UNKNOWN;
    }

    public int intValue() {
        return this.value;
    }
}
