package app.report.type;

/**
 * 网络类型
 */
public enum NetworkType {
    /**
     * WIFI
     */
    WIFI("WIFI"),
    /**
     * GSM
     */
    GSM("2G"),
    /**
     * SCDMA
     */
    SCDMA("3G"),
    /**
     * LTE
     */
    LTE("4G"),
    /**
     * FIFTHG
     */
    FIFTHG("5G"),
    /**
     * OTHER
     */
    OTHER("other");

    /**
     * Wire value per network kind, for example LTE sends "4G" and OTHER sends "other".
     */
    private String typeValue;

    NetworkType(String typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Matches against GeneralEventType names, not these values, and returns null when nothing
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
