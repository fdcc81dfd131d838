/*
 * Maps the three light colour themes to the integer codes 1, 2 and 3 exchanged with the device.
 * getTheme maps a code back and returns null for any other value, such as 0.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

public enum LightColorTheme {
    ThemeBeach(1), ThemeWaves(2), ThemeIllumination(3);

    private final int intVal;

    LightColorTheme(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }

    public static LightColorTheme getTheme(int intVal) {
        if (intVal == ThemeBeach.intVal) {
            return ThemeBeach;
        } else if (intVal == ThemeWaves.intVal) {
            return ThemeWaves;
        } else if (intVal == ThemeIllumination.intVal) {
            return ThemeIllumination;
        } else {
            return null;
        }
    }
}
