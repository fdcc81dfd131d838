/*
 * Maps the integer network-type codes 0 to 3 to enum constants, and constants back to lowercase
 * names.
 */
package com.velravik.sdk.netstate.constant;

public enum NetType {
    NONE(0),
    WIFI(1),
    MOBILE(2),
    OTHER(3);

    private int type;

    private NetType(int type) {
        this.type = type;
    }

    public static NetType getNetType(int type) {
        // Any code other than 1, 2 or 3, such as 0, 7 or -1, falls back to NONE.
        if (type == WIFI.type) {
            return WIFI;
        } else if (type == MOBILE.type) {
            return MOBILE;
        } else if (type == OTHER.type) {
            return OTHER;
        } else {
            return NONE;
        }
    }

    public static String getString(NetType type) {
        // NONE and a null argument both produce the text "null".
        if (type == WIFI) {
            return "wifi";
        } else if (type == MOBILE) {
            return "mobile";
        } else if (type == OTHER) {
            return "other";
        } else {
            return "null";
        }
    }
}
