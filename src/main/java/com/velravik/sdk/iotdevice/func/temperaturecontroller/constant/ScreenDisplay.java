/*
 * Maps display codes to constants, with 1 as DISPLAY and 0 as HIDE even though HIDE is declared
 * second, so ordinal() does not match the code; getScreenDisplay returns null for other codes.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum ScreenDisplay {
    DISPLAY(1), 
    HIDE(0), ;

    private int value;

    ScreenDisplay(int value) {
        this.value = value;
    }

    public static ScreenDisplay getScreenDisplay(int param) {
        if (param == DISPLAY.value) {
            return DISPLAY;
        } else if (param == HIDE.value) {
            return HIDE;
        }
        return null;
    }

    public int getValue() {
        return value;
    }

}
