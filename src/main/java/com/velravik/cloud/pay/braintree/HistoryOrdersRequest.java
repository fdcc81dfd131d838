package com.velravik.cloud.pay.braintree;

import java.io.Serializable;

/**
 * Request for the order history page of a device.
 */
public class HistoryOrdersRequest implements Serializable {
    public String token;
    public String language;
    public String device_id;
    public String device_name;
    public String p_order_id;
}
