/*
 * Maps unit codes 1 and 2 to CENTIGRADE and FAHRENHEIT and holds float conversions between the two
 * scales. The code is exposed both as the public field type and through getType, and unknown codes
 * decode to null.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum TemperatureUnit {
    CENTIGRADE(1), 
    FAHRENHEIT(2), ;

    public int type;

    TemperatureUnit(int mode) {
        this.type = mode;
    }

    public static TemperatureUnit getTemperatureUnit(int param) {
        if (param == CENTIGRADE.type) {
            return CENTIGRADE;
        } else if (param == FAHRENHEIT.type) {
            return FAHRENHEIT;
        }
        return null;
    }

    public int getType() {
        return type;
    }

    /**
     * 摄氏度转华氏温度
     */
    public static float CTOF(float temperature) {
        // For example, 100 gives 100 * 9 = 900, then / 5 = 180, then + 32 = 212.
        return temperature * 9 / 5 + 32;
    }

    /**
     * Converts a temperature difference rather than a reading, because there is no 32 offset: a
     * step of 5 degrees Celsius gives a step of 9 degrees Fahrenheit.
     */
    public static float CTOFSTEP(float temperature) {
        return temperature * 9 / 5;
    }

    /**
     * 华氏温度转摄氏度
     */
    public static float FTOC(float temperature) {
        // The subtraction comes first, and the rest is float arithmetic. For example, 212
        // gives 100.
        return (temperature - 32) * 5 / 9;
    }

}
