/*
 * Maps scene codes 0 to 2 to enum constants and back; the scene result classes decode the first
 * long value of a reply with getSceneMode, which yields null for unknown codes.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum SceneMode {
    EXIT_SCENE(0), ENERGY_CONSERVATION(1), LEAVE_HOME(2), ;

    private int mode;

    SceneMode(int mode) {
        this.mode = mode;
    }

    public static SceneMode getSceneMode(int param) {
        if (param == EXIT_SCENE.mode) {
            return EXIT_SCENE;
        } else if (param == ENERGY_CONSERVATION.mode) {
            return ENERGY_CONSERVATION;
        } else if (param == LEAVE_HOME.mode) {
            return LEAVE_HOME;
        }
        return null;
    }

    public int getMode() {
        return mode;
    }

}
