/*
 * Hub pairing command state with code 1 for START and 2 for STOP, plus a lookup from a code back
 * to its constant.
 */
package com.velravik.sdk.iotdevice.func.hub;

/**
 * 配对状态
 */
public enum  MakePairState {
    START(1),
    STOP(2);

    private int state;

    MakePairState(int state) {
        this.state = state;
    }

    public static MakePairState getMakePairState(int state) {
        if (state == START.state) {
            return START;
        }
        if (state == STOP.state) {
            return STOP;
        }
        // Unlike GuardModel, an unknown code such as 0 returns null, so callers must handle null.
        return null;
    }

    public int getState() {
        return state;
    }
}
