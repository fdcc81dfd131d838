/*
 * Translates fan-state codes 0 to 3 into enum constants: getFanState checks each constant's code
 * in declaration order, and getState gives the code back.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum FanState {
    NO_WORK(0), 
    LOW_SPEED(1), 
    MIDDLE_SPEED(2), 
    HIGH_SPEED(3), ;

    private int state;

    FanState(int mode) {
        this.state = mode;
    }

    public static FanState getFanState(int param) {
        if (param == NO_WORK.state) {
            return NO_WORK;
        } else if (param == LOW_SPEED.state) {
            return LOW_SPEED;
        } else if (param == MIDDLE_SPEED.state) {
            return MIDDLE_SPEED;
        } else if (param == HIGH_SPEED.state) {
            return HIGH_SPEED;
        }
        // Any code outside 0 to 3 falls through to null, so callers need a null check.
        return null;
    }

    public int getState() {
        return state;
    }

}
