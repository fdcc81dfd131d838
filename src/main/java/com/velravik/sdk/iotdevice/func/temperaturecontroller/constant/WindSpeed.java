/*
 * Maps wind-speed codes 1 to 5 to enum constants. The codes run from HIGH at 1 down to LOW at 3,
 * so a larger code is not a faster speed; getWindSpeed returns null for unknown codes.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum WindSpeed {
    HIGH(1),
    MIDDLE(2),
    LOW(3),
    AUTO(4),
    OPEN(5),;

    private int value;

    WindSpeed(int mode) {
        this.value = mode;
    }

    public static WindSpeed getWindSpeed(int param) {
        if (param == HIGH.value) {
            return HIGH;
        } else if (param == MIDDLE.value) {
            return MIDDLE;
        } else if (param == LOW.value) {
            return LOW;
        } else if (param == AUTO.value) {
            return AUTO;
        } else if (param == OPEN.value) {
            return OPEN;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
