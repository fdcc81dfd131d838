/*
 * Maps the door magnet's numeric state to an enum: 0 to CLOSE and 1 to OPEN.
 */
package com.velravik.sdk.iotdevice.func.magnet.constatnt;

public enum MagnetStatus {
    /**
     * 闭合
     */
    CLOSE(0),
    /**
     * 打开
     */
    OPEN(1);
    private int status;

    MagnetStatus(int status) {
        this.status = status;
    }

    /**
     * Any other value, for example 5, falls back to CLOSE and never to null.
     */
    public static MagnetStatus getRingStatus(int status) {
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
