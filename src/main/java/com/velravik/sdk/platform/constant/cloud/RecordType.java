package com.velravik.sdk.platform.constant.cloud;

/**
 * 云录像类型：计划录像或告警录像
 */
public enum RecordType {
    PLAN_RECORD(0),
    ALERT_RECORD(1);

    private int type;

    RecordType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * unknown values count as PLAN_RECORD
     */
    public static RecordType getType(int type) {
        return type == ALERT_RECORD.type ? ALERT_RECORD : PLAN_RECORD;
    }
}
