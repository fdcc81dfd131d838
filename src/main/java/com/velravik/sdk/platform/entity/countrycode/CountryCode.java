/*
 * Holds one selectable country entry: region code, display name, phone prefix, flag image URL and
 * a default-selection flag. The values sit in public fields with setters, and the class is
 * Serializable so an entry can be passed or stored as a whole.
 */
package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

public class CountryCode implements Serializable {

    /**
     * 国家码
     */
    public String region_code;

    /**
     * 国家名
     */
    public String region_name;

    /**
     * 手机号码开头前缀
     */
    public String phone_code;

    /**
     * 是否为默认选中的国家码
     */
    public boolean is_default;

    /**
     * 国家码对应的国旗url
     */
    public String flag_url;


    public String getFlagUrl() {
        return flag_url;
    }

    public String getPhoneCode() {
        return phone_code;
    }

    public String getRegionCode() {
        return region_code;
    }

    public String getRegionName() {
        return region_name;
    }

    public boolean isDefault() {
        return is_default;
    }

    public void setFlagUrl(String flag_url) {
        this.flag_url = flag_url;
    }

    /**
     * Turns an integer flag into the boolean. Only 1 makes is_default true, so 0, 2 or -1 all give
     * false.
     */
    public void setIsdefault(int isdefault) {
        this.is_default = isdefault == 1;
    }

    public void setPhoneCode(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setRegionCode(String region_code) {
        this.region_code = region_code;
    }

    public void setRegionName(String region_name) {
        this.region_name = region_name;
    }
}
