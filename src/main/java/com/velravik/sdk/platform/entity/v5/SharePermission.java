/*
 * Lists share permission levels with numeric codes; OTHER, code 0, is the only one.
 */
package com.velravik.sdk.platform.entity.v5;

public enum SharePermission {
    OTHER(0);
    public int num;
    SharePermission(int num) {
        this.num = num;
    }

    public int getNum(SharePermission permission) {
        if (permission == OTHER) {
        }
        return 0;
    }

}
