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
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static CarrierType fromTypeValue(String typeValue) {
        CarrierType[] values = values();
        for (CarrierType c : values) {
            if (c.getTypeValue().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
