package app.report.type;

/**
 * 事件类型
 */
public enum EventCategory {

    /**
     * Category strings for grouping events. page_retain stands for the time a page was kept on
     * screen.
     */
    EVENT_TYPE_GENERAL("general"),                  // 普通类事件

    EVENT_TYPE_ACCOUNT("account"),                  // 账号类事件

    EVENT_TYPE_DEVICE("device"),                    // 设备类事件

    EVENT_TYPE_VIDEO("video"),                      // 视频类事件

    EVENT_TYPE_CLOUD_SERVICE("cloud_service"),      // 云服务类事件

    EVENT_TYPE_PROMOTION("promotion"),              // 推广类事件

    EVENT_TYPE_PAGE_RETAIN("page_retain");          // 页面停留时长类型

    private String typeValue;

    EventCategory(String typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static EventCategory fromTypeValue(String typeValue) {
        EventCategory[] values = values();
        for (EventCategory c : values) {
            if (c.getTypeValue().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
