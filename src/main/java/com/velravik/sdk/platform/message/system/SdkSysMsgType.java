package com.velravik.sdk.platform.message.system;

/**
 * 系统消息类型（msg_type）：1 分享，2-5 订阅支付，8 云服务到期
 */
public enum SdkSysMsgType {
    DEVICE_SHARE(1),
    SUBSCRIBE_PAY_SUCCESS(2),
    SUBSCRIBE_CANCEL_SUCCESS(3),
    SUBSCRIBE_ARREARS(4),
    SUBSCRIBE_CHARGE_SUCCESS(5),
    CLOUD_EXPIRE(8);

    private int type;

    SdkSysMsgType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * null for an unknown type
     */
    public static SdkSysMsgType type(int type) {
        for (SdkSysMsgType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return null;
    }
}
