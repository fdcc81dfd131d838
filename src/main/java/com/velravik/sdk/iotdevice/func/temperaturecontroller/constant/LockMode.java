/*
 * Pairs the lock codes 0 and 1 with UNLOCK and LOCK; getLockMode returns null for any other code,
 * and getMode returns a constant's code.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum LockMode {
    UNLOCK(0),
    LOCK(1);

    private int mode;

    LockMode(int mode) {
        this.mode = mode;
    }

    public static LockMode getLockMode(int param) {
        if (param == UNLOCK.mode) {
            return UNLOCK;
        } else if (param == LOCK.mode) {
            return LOCK;
        }
        return null;
    }

    public int getMode() {
        return mode;
    }

}
