package com.velravik.sdk.platform.constant.push;

/**
 * 推送管道：通知栏或透传
 */
public enum PushPipe {
    NOTIFY_PIPE(1),
    PASS_THROUGH_PIPE(2);

    private int value;

    PushPipe(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
