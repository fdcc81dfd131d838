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
     * The int argument is compared through String.equals against typeName, and the method returns
     * null if nothing matches.
     */
    public static GeneralEventType fromTypeValue(int typeValue) {
        GeneralEventType[] values = GeneralEventType.values();
        for (GeneralEventType c : values) {
            if (c.getTypeName().equals(typeValue)) return c;
        }
        return null;
    }

    public int getTypeValue() {
        return typeValue;
    }

}
