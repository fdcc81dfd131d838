/*
 * Motion tracking on or off as 1 or 0; getMotionTrackStatus treats any unknown number, e.g. 5 or
 * -1, as CLOSE, so it never returns null.
 */
package com.velravik.sdk.device.constant;

public enum MotionTrackStatus {

    CLOSE(0),
    OPEN(1);

    private int status;

    MotionTrackStatus(int status) {
        this.status = status;
    }

    public static MotionTrackStatus getMotionTrackStatus(int status) {
        if (status == CLOSE.status) {
            return CLOSE;
        } else if (status == OPEN.status) {
            return OPEN;
        } else {
            return CLOSE;
        }
    }

    public int getValue() {
        return status;
    }
}
