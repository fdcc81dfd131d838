/*
 * Maps valve-state codes 0 to 3 to enum constants, where BOTH (3) comes after the two
 * single-function codes; getValveState returns null for other codes, and getState returns the
 * code.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * 阀门状态
 * 
 */
public enum ValveState {
    NONE(0), 
    ONLY_REFRIGERATION(1), 
    ONLY_HEATING(2), 
    BOTH(3), ;

    private int state;

    ValveState(int mode) {
        this.state = mode;
    }

    public static ValveState getValveState(int param) {
        if (param == NONE.state) {
            return NONE;
        } else if (param == ONLY_REFRIGERATION.state) {
            return ONLY_REFRIGERATION;
        } else if (param == ONLY_HEATING.state) {
            return ONLY_HEATING;
        } else if (param == BOTH.state) {
            return BOTH;
        }
        return null;
    }

    public int getState() {
        return state;
    }

}
