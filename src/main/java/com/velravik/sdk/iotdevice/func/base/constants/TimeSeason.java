/*
 * Maps the device's integer season setting to an enum, where 0 is NONE, 1 is SUMMER and 2 is
 * WINTER.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

public enum TimeSeason {
    NONE(0), SUMMER(1), WINTER(2);

    private int value;

    private TimeSeason(int value) {
        this.value = value;
    }

    /**
     * Unknown values, such as 3 or -1, fall back to NONE instead of throwing.
     */
    public static TimeSeason getTimeSeason(int value) {
        if (NONE.value == value) {
            return NONE;
        } else if (SUMMER.value == value) {
            return SUMMER;
        } else if (WINTER.value == value) {
            return WINTER;
        } else {
            return NONE;
        }
    }

    public int getValue() {
        return value;
    }
}
