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
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static NetworkType fromTypeValue(String typeValue) {
        NetworkType[] values = values();
        for (NetworkType c : values) {
            if (c.getTypeValue().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
