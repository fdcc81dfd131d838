/*
 * Builds the "CheckUserDevPwd" request pairing one device id with a password. Both are kept
 * exactly as given in the public body, with no checks or transformation.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class CheckUserDevPwdRequest extends V5BaseRequest {
    public class Body {
        public String device_id;
        public String password;
    }

    public Body body;

    public CheckUserDevPwdRequest(int seq, String deviceId, String password) {
        super("CheckUserDevPwd", seq);
        body = new Body();
        body.device_id = deviceId;
        body.password = password;
    }
}
