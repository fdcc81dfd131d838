/*
 * Builds a "UserDeviceShare" request from a list of Share entries, each naming a device, a user
 * and an action code.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserDeviceShareRequest extends V5BaseRequest {

    public UserDeviceShareRequest(int seq, List<Share> shares) {
        super("UserDeviceShare", seq);
        this.body = new Body();
        // The list is stored by reference, so changes the caller makes to it afterwards show up in
        // this request.
        this.body.shares = shares;
    }

    public Body body;

    /**
     * Static, so callers can create Share entries without a request instance.
     */
    public static class Share {
        public String device_id;
        public String user_name;
        public int action;
    }

    public class Body {
        public List<Share> shares;
    }
}
