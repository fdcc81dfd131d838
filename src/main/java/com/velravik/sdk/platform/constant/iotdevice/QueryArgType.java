package com.velravik.sdk.platform.constant.iotdevice;

/**
 * 统计数据的时间粒度（作为 cmd_offset 发送）
 */
public enum QueryArgType {
    HOUR(1),
    DAY(2),
    MONTH(3);

    private int type;

    QueryArgType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
