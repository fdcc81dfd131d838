/*
 * Builds a "UserDeviceShareDel" request whose body holds just the id of the device whose sharing
 * it concerns.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceShareDelRequest extends V5BaseRequest {


    public UserDeviceShareDelRequest(int seq, String device_id) {
        super("UserDeviceShareDel", seq);
        this.body = new Body();
        this.body.device_id = device_id;
    }

    public Body body;

    public class Body {
        public String device_id;
    }
}
