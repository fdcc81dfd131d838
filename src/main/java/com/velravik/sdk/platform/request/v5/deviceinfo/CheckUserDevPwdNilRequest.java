/*
 * Builds the "CheckUserDevPwdNil" request for a list of device ids. It stores the caller's list
 * reference as is and passes a null or empty list along without checks.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class CheckUserDevPwdNilRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;
    }

    public Body body;

    public CheckUserDevPwdNilRequest(int seq, List<String> deviceIds) {
        super("CheckUserDevPwdNil", seq);
        body = new Body();
        body.device_ids = deviceIds;
    }
}
