package com.velravik.cloud.pay.base;

/**
 * Envelope of the pay page post: the parameters as object and as JSON text, and the page options.
 */
public class NewPostEntity {
    public boolean activity;
    public int activity_id;
    public String view_str;
    public BasePayWebPagePostEntity params_obj;
    public String params;
}
