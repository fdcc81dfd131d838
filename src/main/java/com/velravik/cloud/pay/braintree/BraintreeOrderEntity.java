package com.velravik.cloud.pay.braintree;

/**
 * A Braintree order as read from the pay page URL, completed with the drop-in nonce.
 */
public class BraintreeOrderEntity {
    public String token;
    public String core_code;
    public String version;
    public String customer_id;
    public String nonce;
    public String purpose;
    public String cycle_id;
    public String recurring;
    public String attach_params;
    public String cloud_info_id;
    public String p_order_id;
    public String country;
    public String currency;
    public String language;
    public String device_id;
    public String device_name;
    public int service_id;
    public int service_type;
    public int space_size;
    public int time_len;
    public int trial;
}
