/*
 * Builds a "UserDeviceDetailInfo" request whose body holds only the id of the device whose details
 * are wanted.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceDetailInfoRequest extends V5BaseRequest {

    public UserDeviceDetailInfoRequest(int seq, String device_id) {
        super("UserDeviceDetailInfo", seq);
        this.body = new Body();
        this.body.device_id = device_id;
    }

    public Body body;

    public class Body {
        public String device_id;
    }
}
