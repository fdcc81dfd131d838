package com.velravik.cloud.pay.base;

/**
 * Parameters posted to query the state of an order (serialised to JSON by field name).
 */
public class BaseQueryOrderPostEntity {
    public String user_name;
    public String token;
    public int app_core;
    public String app_did;
    public String country;
    public String language;
    public int os;
    public int service_type;
    public String order_id;
    public String pay_method;
    public String device_name;
    public String service_name;
    public int time_len;
    public String price;
}
