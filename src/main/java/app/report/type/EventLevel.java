package app.report.type;

/**
 * 事件等级
 */
public enum EventLevel {

    /**
     * Levels are ordered 1 to 3, from an ordinary event to a big event.
     */
    EVENT_TYPE_EVENT(1),        // 普通事件

    EVENT_TYPE_LITTLE(2),       // 小事件

    EVENT_TYPE_BIG(3);          // 大事件

    private int typeValue;

    EventLevel(int typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static EventLevel fromTypeValue(int typeValue) {
        EventLevel[] values = values();
        for (EventLevel c : values) {
            if (c.getTypeValue() == typeValue) return c;
        }
        return null;
    }

    public int getTypeValue() {
        return typeValue;
    }

}
