package app.report.type;

/**
 * 运营商名称
 */
public enum CarrierType {

    /**
     * Carrier names sent as lowercase strings, with NONE as the value for no carrier.
     */
    CHINA_MOBILE("china_mobile"),

    CHINA_UNICOM("china_unicom"),

    CHINA_TELECOM("china_telecom"),

    NONE("none");

    private String typeValue;

    CarrierType(String typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Looks through GeneralEventType rather than CarrierType and returns null when no typeName
     * matches.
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
