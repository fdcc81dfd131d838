package app.report.type;

/**
 * Where an event came from: platform, app or device.
 */
public enum EventScope {

    PLATFORM("platform"),

    APP("app"),

    DEVICE("device");

    private String typeValue;

    EventScope(String typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Searches GeneralEventType typeName values and returns null when none equals typeValue.
     */
    public static GeneralEventType fromTypeValue(String typeValue) {
        GeneralEventType[] values = GeneralEventType.values();
        for (GeneralEventType c : values) {
            if (c.getTypeName().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
