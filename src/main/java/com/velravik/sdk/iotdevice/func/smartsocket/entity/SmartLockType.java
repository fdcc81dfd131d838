/*
 * Maps the raw lock-type codes 0x01 and 0x02 to enum constants, and back again through getType.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.entity;

public enum SmartLockType {
    PWD_LOCK(0x01), NOPWD_LOCK(0x02);

    private int type;

    private SmartLockType(int type) {
        this.type = type;
    }

    /**
     * @param type 智能锁类型:0x01-密码锁|0x02-无密码锁
     */
    public static SmartLockType getSmartLockType(int type) {
        // Any code other than the two listed falls through and returns null, so callers must check
        // for null.
        if (PWD_LOCK.type == type) {
            return PWD_LOCK;
        } else if (NOPWD_LOCK.type == type) {
            return NOPWD_LOCK;
        }

        return null;
    }

    public int getType() {
        return type;
    }
}
