/*
 * Builds the "DelDeviceSharer" request for one user name.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest {
    public class Body {
        public String user_name;
        /**
         * A fixed default that the constructor never changes, though the public field can be
         * reassigned before sending.
         */
        public String phone_code = "86";
    }

    public Body body;

    public DelDeviceSharerRequest(int seq, String user_name) {
        super("DelDeviceSharer", seq);
        body = new Body();
        body.user_name = user_name;
    }
}
