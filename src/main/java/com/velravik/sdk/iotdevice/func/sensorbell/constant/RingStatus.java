/*
 * Maps the bell's numeric ring state to CLOSE (0, bell off) or OPEN (1, bell on). getStatusValue
 * gives the number sent to the device.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.constant;

public enum RingStatus {
    /**
     * 关铃
     */
    CLOSE(0),
    /**
     * 开铃
     */
    OPEN(1);
    private int status;

    RingStatus(int status) {
        this.status = status;
    }

    /**
     * Unknown values such as 2 fall back to CLOSE, never null.
     */
    public static RingStatus getRingStatus(int status) {
        if (CLOSE.status == status) {
            return CLOSE;
        } else if (OPEN.status == status) {
            return OPEN;
        } else {
            return  CLOSE;
        }
    }

    public int getStatusValue() {
        return this.status;
    }
}
