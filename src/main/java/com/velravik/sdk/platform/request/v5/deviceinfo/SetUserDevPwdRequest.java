/*
 * Builds a "SetUserDevPwd" request that assigns a password to a device; unlike
 * ModifyUserDevPwdRequest it sends no old password, only the device id and the new one.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetUserDevPwdRequest extends V5BaseRequest {

    public SetUserDevPwdRequest(int seq, String device_id, String password) {
        super("SetUserDevPwd", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.password = password;
    }

    public Body body;

    public class Body {
        public String device_id;
        public String password;
    }
}
