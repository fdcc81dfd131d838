/*
 * Maps work-state codes 0 to 2 to enum constants, and getModeWorkState returns null for any other
 * code. There is no getter, so the stored code is read only by that lookup.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum ModeWorkState {
    NOT_WORK(0), 
    REFRIGERATION_STATE(1), 
    HEATING_STATE(2), ;

    private int state;

    ModeWorkState(int mode) {
        this.state = mode;
    }

    public static ModeWorkState getModeWorkState(int param) {
        if (param == NOT_WORK.state) {
            return NOT_WORK;
        } else if (param == REFRIGERATION_STATE.state) {
            return REFRIGERATION_STATE;
        } else if (param == HEATING_STATE.state) {
            return HEATING_STATE;
        }
        return null;
    }

}
