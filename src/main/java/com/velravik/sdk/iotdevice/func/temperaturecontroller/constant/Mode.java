/*
 * Maps the operating-mode codes 1 to 5 to enum constants: getMode tests the codes one by one,
 * getValue returns a constant's code, and ControlModeResult and ObtainModeResult decode device
 * replies through getMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum Mode {
    REFRIGETATION(1), 
    HEATING(2), 
    DEHUMIDIFIERS(3), 
    BLAST(4),
    AUTO(5),;



    private int value;

    Mode(int value) {
        this.value = value;
    }

    public static Mode getMode(int param) {
        if (param == REFRIGETATION.value) {
            return REFRIGETATION;
        } else if (param == HEATING.value) {
            return HEATING;
        } else if (param == DEHUMIDIFIERS.value) {
            return DEHUMIDIFIERS;
        } else if (param == BLAST.value) {
            return BLAST;
        } else if (param == AUTO.value) {
            return AUTO;
        }
        // Codes such as 0 or 6 come out as null.
        return null;
    }

    public int getValue() {
        return value;
    }

}
