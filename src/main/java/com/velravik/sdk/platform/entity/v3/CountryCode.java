/*
 * Holds one dialling-code entry for a country: the country code, its dialling code, that code's
 * display name, and a flag marking the entry that is currently selected. All fields can be changed
 * through setters, and the class is Serializable with a fixed serialVersionUID.
 */
package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

public class CountryCode implements Serializable {
    private static final long serialVersionUID = 2529639019096427443L;

    //国家代码
    private String countryCode;
    //国家区号名称
    private String phoneCodeLan;
    //国家区号
    private String phoneCode;
    //当前选中
    private boolean isCurrent;

    /**
     * The parameters put phoneCode before phoneCodeLan, which is the reverse of the field order.
     * Both are Strings, so swapped arguments still compile and land in the wrong fields.
     */
    public CountryCode(String countryCode, String phoneCode, String phoneCodeLan, boolean isCurrent) {
        this.countryCode = countryCode;
        this.phoneCode = phoneCode;
        this.phoneCodeLan = phoneCodeLan;
        this.isCurrent = isCurrent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneCodeLan() {
        return phoneCodeLan;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneCodeLan(String phoneCodeLan) {
        this.phoneCodeLan = phoneCodeLan;
    }
}
