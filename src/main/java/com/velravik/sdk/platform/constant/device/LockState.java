/*
 * Maps lock state codes 0 to 2 to open, closed or exception; code 3 and any unmatched value both
 * return OTHER, so getLockState never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockState {
	OPEN(0),CLOSE(1),EXCEPTION(2),OTHER(3);

    public int state;


    LockState(int state) {
        this.state = state;
    }

    public static LockState getLockState(int num) {
        if (num == OPEN.state) {
            return OPEN;
        } else if (num == CLOSE.state) {
            return CLOSE;
        } else if (num == EXCEPTION.state) {
            return EXCEPTION;
        }
        return OTHER;
    }

    public int getState() {
        return this.state;
    }

}
