package com.velravik.sdk.platform.constant.push;

/**
 * 推送通道（上报给平台的 push_id）
 */
public enum PushChanel {
    XIAOMI("xiaomi"),
    HUAWEI("huawei"),
    PUSH_NEW_VERSION("new_version");

    private String chanel;

    PushChanel(String chanel) {
        this.chanel = chanel;
    }

    public String getChanel() {
        return chanel;
    }
}
