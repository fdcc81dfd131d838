/*
 * Maps the two-letter region codes "CN" and "EN" to CHINA and USA.
 */
package com.velravik.sdk.platform.constant.v3.location;

/**
 * 地域地址类型
 */

public enum AddressType {
    /**
     * 中国
     */
    CHINA("CN"),
    /**
     * 英语
     */
    USA("EN");

    private String address;

    AddressType(String address) {
        this.address = address;
    }

    /**
     * Calls equals on the constant's own code, so a null argument returns null rather than
     * throwing; matching is case-sensitive, so "cn" also returns null.
     */
    public static AddressType getAddressType(String address) {
        if (CHINA.address.equals(address)) {
            return CHINA;
        }
        if (USA.address.equals(address)) {
            return USA;
        }
        return null;
    }

    public String getAddress() {
        return address;
    }
}
