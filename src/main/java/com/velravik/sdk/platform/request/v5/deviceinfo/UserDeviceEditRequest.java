/*
 * Builds a "UserDeviceEdit" request that renames a device; the body carries the device id and the
 * new like_name, and no other device field is sent.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 设备 修改
 */
public class UserDeviceEditRequest extends V5BaseRequest {
    public UserDeviceEditRequest(int seq, String device_id, String like_name) {
        super("UserDeviceEdit", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.like_name = like_name;
    }

    public Body body;

    public class Body {
        public String device_id;
        public String like_name;
    }
}
