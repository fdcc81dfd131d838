/*
 * Maps temperature-mode codes 1 to 5 to enum constants: getTemperatureMode checks each code in
 * order and returns null when none matches, and getMode gives a constant's code back.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum TemperatureMode {
    COMFORTABLE(1), 
    ENERGY_SAVING(2), 
    UNAVAILABLE(3), 
    OUTDOOR(4),
    CUSTOM(5), ;



    private int mode;

    TemperatureMode(int mode) {
        this.mode = mode;
    }

    /**
     * For example, 4 returns OUTDOOR, while 0 returns null.
     */
    public static TemperatureMode getTemperatureMode(int param) {
        if (param == COMFORTABLE.mode) {
            return COMFORTABLE;
        } else if (param == ENERGY_SAVING.mode) {
            return ENERGY_SAVING;
        } else if (param == UNAVAILABLE.mode) {
            return UNAVAILABLE;
        } else if (param == OUTDOOR.mode) {
            return OUTDOOR;
        } else if (param == CUSTOM.mode) {
            return CUSTOM;
        }
        return null;
    }

    public int getMode() {
        return mode;
    }

}
