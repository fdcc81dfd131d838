package com.velravik.cloud.pay.base;

/**
 * Parameters posted to the pay web page (serialised to JSON by field name).
 */
public class BasePayWebPagePostEntity {
    public String user_name;
    public String token;
    public int app_core;
    public String core_code;
    public String app_did;
    public String client_id;
    public String package_name;
    public String version;
    public String country;
    public String language;
    public int os;
    public int service_type;
    public String[] class_code;
    public String device_id;
    public String device_name;
    public String cloud_info_id;
    public String p_order_id;
    public String expire_time;
    public int alipay_app;
    public int wxpay_app;
    public int wxpay_h5;
    public String wxpay_appid;
}
