/*
 * Wi-Fi security types, each carrying the integer code sent to the configuration run. Each type
 * can be parsed from a security description string or an integer code and turned back into such a
 * string.
 */
package wifi;

public enum WifiEncryption {
    INVALID(0),
    NONE(1),
    WEP(2),
    WPA_TKIP(3),
    WPA_AES(4),
    WPA2_TKIP(5),
    WPA2_AES(6);
    
    private int num;

    private WifiEncryption(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Matching is a case-insensitive substring search, and order matters: the combined TKIP+CCMP
     * forms are tested before plain TKIP, so "[WPA2-PSK-TKIP+CCMP]" yields WPA2_AES rather than
     * WPA2_TKIP. Null gives WPA2_AES, other WPA2 or WPA text falls back to the AES variant, and
     * text naming none of them gives NONE.
     */
    public static WifiEncryption getEnctype(String securityMode) {
        if (securityMode == null) {
            return WPA2_AES;
        }
        String mode = securityMode.toUpperCase();
        if (mode.contains("WPA2-PSK-CCMP") || mode.contains("WPA2-PSK-TKIP+CCMP") || mode.contains("WPA2-PSK-CCMP+TKIP")) {
            return WPA2_AES;
        }
        if (mode.contains("WPA2-PSK-TKIP")) {
            return WPA2_TKIP;
        }
        if (mode.contains("WPA2")) {
            return WPA2_AES;
        }
        if (mode.contains("WPA-PSK-CCMP") || mode.contains("WPA-PSK-TKIP+CCMP") || mode.contains("WPA-PSK-CCMP+TKIP")) {
            return WPA_AES;
        }
        if (mode.contains("WPA-PSK-TKIP")) {
            return WPA_TKIP;
        }
        if (mode.contains("WPA")) {
            return WPA_AES;
        }
        if (mode.contains("WEP")) {
            return WEP;
        }
        return NONE;
    }

    /**
     * INVALID and NONE give an empty string, so feeding this output back into getEnctype(String)
     * turns both into NONE.
     */
    public String toString() {
        switch (this) {
            case WEP:
                return "WEP";
            case WPA_TKIP:
                return "WPA-PSK-TKIP";
            case WPA_AES:
                return "WPA-PSK-CCMP";
            case WPA2_TKIP:
                return "WPA2-PSK-TKIP";
            case WPA2_AES:
                return "WPA2-PSK-CCMP";
            default:
                return "";
        }
    }

    /**
     * Codes 0 (INVALID), 1 (NONE) and any unknown value all give NONE.
     */
    public static WifiEncryption getEnctype(int auth) {
        if (auth == WPA2_AES.num) {
            return WPA2_AES;
        }
        if (auth == WPA2_TKIP.num) {
            return WPA2_TKIP;
        }
        if (auth == WPA_AES.num) {
            return WPA_AES;
        }
        if (auth == WPA_TKIP.num) {
            return WPA_TKIP;
        }
        if (auth == WEP.num) {
            return WEP;
        }
        return NONE;
    }
}
