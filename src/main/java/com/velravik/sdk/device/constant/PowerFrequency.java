/*
 * Mains frequency settings stored as 0 for 50 Hz and 1 for 60 Hz.
 */
package com.velravik.sdk.device.constant;

public enum PowerFrequency {
    _50HZ(0), _60HZ(1);
    private final int num;

    PowerFrequency(int num) {
        this.num = num;
    }

    public static PowerFrequency getPowerFrequency(int num) {
        if (num == _50HZ.num) {
            return _50HZ;
        } else if (num == _60HZ.num) {
            return _60HZ;
        } else if (num == 50) {
            return _50HZ;
        } else if (num == 60) {
            return _60HZ;
        } else {
            return null;
        }
    }

    public int intVal() {
        return num;
    }
}
