package app.report.type;

/**
 * General event kinds keyed by typeName. The p95 name also appears as a typeValue in
 * VideoEventType.
 */
public enum GeneralEventType {

    EVENT_TYPE_DEFAULT("default"),             // 小事件

    EVENT_TYPE_NINTY_FIFTH("live_video_p95"),  // 95事件

    EVENT_TYPE_CRASH("crash");                          // crash事件

    private String typeName;

    GeneralEventType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the constant whose typeName equals the given name, or null when none does.
     */
    public static GeneralEventType fromTypeName(String typeName) {
        GeneralEventType[] values = values();
        for (GeneralEventType c : values) {
            if (c.getTypeName().equals(typeName)) return c;
        }
        return null;
    }

    public String getTypeName() {
        return typeName;
    }

}
