/*
 * Maps firmware update states to integer codes. getType converts a code back to its constant by
 * checking each one in turn and returns null for unknown input.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum RomStatus {
    /**
     * No constant uses code 2, so getType(2) returns null like any other unlisted number.
     */
    NO_NEED_UPDATE(0), NEED_UPDATE(1),  LOADING_FOR_UPDATE(3),UPDATING(4), UPDATE_FAIL(5);

    private int num;

    RomStatus(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    public static RomStatus getType(int num) {
        if (NO_NEED_UPDATE.num == num) {
            return NO_NEED_UPDATE;
        } else if (NEED_UPDATE.num == num) {
            return NEED_UPDATE;
        } else if (LOADING_FOR_UPDATE.num == num) {
            return LOADING_FOR_UPDATE;
        }else if (UPDATING.num == num) {
            return UPDATING;
        }else if (UPDATE_FAIL.num == num) {
            return UPDATE_FAIL;
        } else { return null; }
    }
}
