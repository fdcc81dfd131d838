package com.velravik.sdk.platform.constant.device;

/**
 * 添加设备时的订阅方式
 */
public enum SubscripType {
    NOT_SUPPORT_SUBSCRIPTION(0),
    SUPPORT_SUBSCRIPTION(1);

    private int value;

    SubscripType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
