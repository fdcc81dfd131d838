/*
 * Builds a "PlugGetDeviceInfo" request carrying a device id and like_name; unlike most sibling
 * requests, its body field is private, so code outside the class cannot read or replace it.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class PlugGetDeviceInfoRequest extends V5BaseRequest {
    private Body body;

    public PlugGetDeviceInfoRequest(int seq, String device_id, String like_name) {
        super("PlugGetDeviceInfo", seq);
        body = new Body();
        body.device_id = device_id;
        body.like_name = like_name;
    }

    public class Body {
        public String device_id;
        public String like_name;
    }
}
