package com.velravik.sdk.platform.constant.device;

/**
 * 设备保障服务状态
 */
public enum AssuranceServState {
    NOT_OPENED(0),
    OPENED(1),
    EXPIRED(2);

    private int state;

    AssuranceServState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * unknown values count as NOT_OPENED
     */
    public static AssuranceServState getAssuranceServState(int state) {
        for (AssuranceServState s : values()) {
            if (s.state == state) {
                return s;
            }
        }
        return NOT_OPENED;
    }
}
