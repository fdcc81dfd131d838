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
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static EventScope fromTypeValue(String typeValue) {
        EventScope[] values = values();
        for (EventScope c : values) {
            if (c.getTypeValue().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
