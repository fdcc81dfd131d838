/*
 * Maps member availability codes, 0 for FORBIDDEN and 1 for AVAILABLE, to constants and back.
 */
package com.velravik.sdk.platform.constant.v3.family;

/**
 * 家庭成员离线状态
 */

public enum FamilyMemberStatus {
    /**
     * 离线
     */
    FORBIDDEN(0),
    /**
     * 在线
     */
    AVAILABLE(1);
    private int status;

    FamilyMemberStatus(int status) {
        this.status = status;
    }

    /**
     * Never returns null; only 1 gives AVAILABLE and any other code, such as 2, gives FORBIDDEN.
     */
    public static FamilyMemberStatus getFamilyMemberStatus(int status) {
        if (status == FORBIDDEN.status) {
            return FORBIDDEN;
        }
        if (status == AVAILABLE.status) {
            return AVAILABLE;
        }
        return FORBIDDEN;
    }

    public int getStatus() {
        return status;
    }
}
