/*
 * Guard mode with code 0 for OUT_GUARD and 1 for IN_GUARD, plus a lookup from a code back to its
 * constant.
 */
package com.velravik.sdk.iotdevice.func.hub;

/**
 * 布撤防模式
 */
public enum  GuardModel {
    OUT_GUARD(0),       // 开防
    IN_GUARD(1);        // 撤防

    private int value;

    GuardModel(int value) {
        this.value = value;
    }

    public static GuardModel getGuardModel(int value) {
        if (OUT_GUARD.value == value) {
            return OUT_GUARD;
        }
        if (IN_GUARD.value == value) {
            return IN_GUARD;
        }
        // An unmatched code such as 5 or -1 falls back to OUT_GUARD rather than null, so callers
        // always get a constant.
        return GuardModel.OUT_GUARD;
    }

    public int getValue() {
        return value;
    }
}
