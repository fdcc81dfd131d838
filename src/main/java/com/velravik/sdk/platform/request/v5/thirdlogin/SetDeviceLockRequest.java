/*
 * Builds a "SetUserSetting" request with no sequence number; the boolean is turned into an int
 * flag in the public Body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceLockRequest extends V5BaseRequest {

    public Body body;

    public SetDeviceLockRequest(boolean open) {
        super("SetUserSetting");
        body = new Body();
        // 1 = open, 2 = closed
        body.is_open_safe = open ? 1 : 2;
    }

    public class Body {

        public int is_open_safe;

    }
}
