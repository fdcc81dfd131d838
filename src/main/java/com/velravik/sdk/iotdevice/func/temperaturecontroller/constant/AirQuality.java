/*
 * Maps the integer air-quality codes 1 to 4 to enum constants and back, and getAirQuality compares
 * a code with each constant in turn.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum AirQuality {
    EXCELLENT(1), 
    GOOD(2), 
    MIDDLE(3), 
    WORSE(4), ;

    private int quality;

    AirQuality(int mode) {
        this.quality = mode;
    }

    public static AirQuality getAirQuality(int param) {
        if (param == EXCELLENT.quality) {
            return EXCELLENT;
        } else if (param == GOOD.quality) {
            return GOOD;
        } else if (param == MIDDLE.quality) {
            return MIDDLE;
        } else if (param == WORSE.quality) {
            return WORSE;
        }
        // Codes outside 1 to 4, such as 0 or 5, reach this line and give null.
        return null;
    }

    public int getQuality() {
        return quality;
    }
}
