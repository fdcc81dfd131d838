package app.report.type;

/**
 * 直播类事件类型
 */
public enum LiveEventType {

    /**
     * Live action names. The comments beside each constant give the action, and typeValue is the
     * string that is sent.
     */
    EVENT_TYPE_WATCH("watch"),                        // 打开直播或播放

    EVENT_TYPE_AUDIO("audio"),                        // 收听

    EVENT_TYPE_TALK("talk"),                          // 对讲

    EVENT_TYPE_SNAPSHOT("snapshot"),                  // 截图

    EVENT_TYPE_RECORD("record"),                      // 录像

    EVENT_TYPE_DNS_RESOLUTION("dns_resolution");      // DNS解析

    private String typeValue;

    LiveEventType(String typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static LiveEventType fromTypeValue(String typeValue) {
        LiveEventType[] values = values();
        for (LiveEventType c : values) {
            if (c.getTypeValue().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
