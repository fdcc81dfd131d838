package com.velravik.sdk.device.constant;

/**
 * Source of a firmware upgrade: a file on the phone (LOCAL) or the device's own download.
 */
public enum UpgradeType {
    LOCAL(0),
    REMOTE(1);

    private final int intVal;

    UpgradeType(int intVal) {
        this.intVal = intVal;
    }

    public int intVal() {
        return intVal;
    }
}
