package com.velravik.sdk.netstate.constant;

/**
 * Current network in detail: none, Wi-Fi, or the mobile generation.
 */
public enum NetDetailType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G;

    /** Short label of the type, e.g. "4G"; "" for NONE. */
    public static String getString(NetDetailType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WIFI:
                return "WIFI";
            case MOBILE_2G:
                return "2G";
            case MOBILE_3G:
                return "3G";
            case MOBILE_4G:
                return "4G";
            default:
                return "";
        }
    }
}
