/*
 * Maps lock action codes to LOCK or UNLOCK; any other code, including 2, falls back to OTHER, so
 * getLockAction never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockAction {
    LOCK(0),UNLOCK(1),OTHER(2);
    public int action;


    private LockAction(int action) {
        this.action = action;
    }

    public static LockAction getLockAction(int num) {
        if (num == LOCK.action) {
            return LOCK;
        } else if (num == UNLOCK.action) {
            return UNLOCK;
        }
        return OTHER;
    }

    public int getAction() {
        return this.action;
    }

}
