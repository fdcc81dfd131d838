/*
 * Wi-Fi security modes with numeric codes, plus two lookups, one from the code and one from an
 * encryption description string.
 */
package com.velravik.sdk.device.constant;

/**
 * @Description Wifi安全设置
 */
public enum WifiEncodeType {

    INVALID(0x00),
    NONE(0x01),
    WEP(0x02),
    WPA_TKIP(0x03),
    WPA_AES(0x04),
    WPA2_TKIP(0x05),
    WPA2_AES(0x06);

    private int num;

    WifiEncodeType(int num) {
        this.num = num;
    }

    public static WifiEncodeType getWifiEncodeType(int num) {
        // Codes outside WEP through WPA2_AES, including 0 for INVALID, map to NONE, so this lookup
        // never returns INVALID.
        if (num == WPA2_AES.num) {
            return WPA2_AES;
        } else if (num == WPA2_TKIP.num) {
            return WPA2_TKIP;
        } else if (num == WPA_AES.num) {
            return WPA_AES;
        } else if (num == WPA_TKIP.num) {
            return WPA_TKIP;
        } else if (num == WEP.num) {
            return WEP;
        } else {
            return NONE;
        }
    }

    public static WifiEncodeType getWifiEncodeType(String encryption) {
        if (encryption == null) {
            // A missing description defaults to WPA2_AES.
            return WPA2_AES;
        }
        String upperEncryption = encryption.toUpperCase();
        // Order matters: the CCMP forms are tested before the TKIP-only form, because
        // WPA2-PSK-TKIP+CCMP also contains WPA2-PSK-TKIP; that string therefore yields WPA2_AES.
        if (upperEncryption.contains("WPA2-PSK-CCMP")
                || upperEncryption.contains("WPA2-PSK-TKIP+CCMP")
                || upperEncryption.contains("WPA2-PSK-CCMP+TKIP")) {
            return WPA2_AES;
        } else if (upperEncryption.contains("WPA2-PSK-TKIP")) {
            return WPA2_TKIP;
        } else if (upperEncryption.contains("WPA2")) {
            return WPA2_AES;
        } else if (upperEncryption.contains("WPA-PSK-CCMP")
                || upperEncryption.contains("WPA-PSK-TKIP+CCMP")
                || upperEncryption.contains("WPA-PSK-CCMP+TKIP")) {
            return WPA_AES;
        } else if (upperEncryption.contains("WPA-PSK-TKIP")) {
            return WPA_TKIP;
        } else if (upperEncryption.contains("WPA")) {
            return WPA_AES;
        } else if (upperEncryption.contains("WEP")) {
            return WEP;
        } else {
            return NONE;
        }
    }

    public int intVal() {
        return num;
    }

}
