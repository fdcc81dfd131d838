/*
 * Maps switch codes 0 and 1 to CLOSE and OPEN; getSwitch returns null for any other code, and the
 * switch result classes decode replies through it.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum Switch {
    CLOSE(0), 
    OPEN(1), ;

    private int state;

    Switch(int mode) {
        this.state = mode;
    }

    public static Switch getSwitch(int param) {
        if (param == CLOSE.state) {
            return CLOSE;
        } else if (param == OPEN.state) {
            return OPEN;
        }
        return null;
    }

    public int getState() {
        return state;
    }

}
