/*
 * Maps the integer door state code from a garage door device to Open, Close or Unknown, and
 * getIntVal gives the code back.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.constant;

public enum  GarageDoorState {
    /**
     * 开门
     */
    Open(0),
    /**
     * 关门
     */
    Close(1),

    /**
     * 未知
     */
    Unknown(-1);

    private final int intVal;

    GarageDoorState(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Any code other than 0 or 1 (for example 2, or -1 itself) falls to Unknown, so this lookup
     * never returns null.
     */
    public static GarageDoorState getGarageDoorState(int state) {
        if (state == 0) {
            return GarageDoorState.Open;
        } else if (state == 1) {
            return GarageDoorState.Close;
        } else {
            return GarageDoorState.Unknown;
        }
    }

    public int getIntVal() {
        return intVal;
    }

}
