/*
 * Maps the device's integer night-mode state to an enum, where 0 is CLOSE and 1 is OPEN.
 */
package com.velravik.sdk.iotdevice.func.base.constants;

public enum NightModeSwitch {
    CLOSE(0), OPEN(1);

    private int value;

    private NightModeSwitch(int value) {
        this.value = value;
    }

    /**
     * Any other value, such as 5, falls back to CLOSE instead of failing.
     */
    public static NightModeSwitch getNightModeSwitch(int value) {
        if (CLOSE.value == value) {
            return CLOSE;
        } else if (OPEN.value == value) {
            return OPEN;
        } else {
            return CLOSE;
        }
    }

    public int getValue() {
        return value;
    }
}
