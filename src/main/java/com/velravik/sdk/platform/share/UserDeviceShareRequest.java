/*
 * Builds the UserDeviceShare request, whose body carries a list of Share entries, each with user
 * name, device ID, action and permission, and phone_code defaulting to 86.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserDeviceShareRequest extends V5BaseRequest {

    public UserDeviceShareRequest(int session_id, List<Share> shares) {
        super("UserDeviceShare", session_id);
        // The caller's list is stored by reference, so later changes to it show up in the body.
        body.shares = shares;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {

        public List<Share> shares;

    }

    public static class Share {
        public String phone_code = "86";
        public String user_name;
        public String device_id;
        public int action;
        public String permission;
    }
}
