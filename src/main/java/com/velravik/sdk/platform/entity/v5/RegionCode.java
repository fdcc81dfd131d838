package com.velravik.sdk.platform.entity.v5;

/**
 * 地区码: 地区名称、编码、国旗图标、电话区号，以及查询时的 IP 与位置
 */
public class RegionCode {

    private String region_name;
    private String region_code;
    private String flag_url;
    private String phone_code;
    private String phone_code_lan;
    private String ipaddr;
    private String location;

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setFlag_url(String flag_url) {
        this.flag_url = flag_url;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone_code_lan(String phone_code_lan) {
        this.phone_code_lan = phone_code_lan;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
