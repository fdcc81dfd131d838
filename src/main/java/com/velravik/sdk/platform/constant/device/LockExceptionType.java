/*
 * Maps lock alarm codes 1 to 3 to constants; 0 and any unmatched code fall back to OTHER, so
 * getLockState never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockExceptionType {
    /**
     * OTHER is declared last but holds code 0, so ordinal order differs from code order.
     */
    UNLOCK_3_FAILURE(1),LOCK_PRIED(2),BREAKING_INTO(3),OTHER(0);
    public int state;


    private LockExceptionType(int state) {
        this.state = state;
    }

    public static LockExceptionType getLockState(int num) {
        if (num == UNLOCK_3_FAILURE.state) {
            return UNLOCK_3_FAILURE;
        } else if (num == LOCK_PRIED.state) {
            return LOCK_PRIED;
        } else if (num == BREAKING_INTO.state) {
            return BREAKING_INTO;
        }
        return OTHER;
    }

    public int getState() {
        return this.state;
    }

}
