/*
 * Builds a "UserRegCheck" request carrying a user name, an active code and a phone code, each
 * stored as given.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserRegCheckRequest extends V3BaseRequest {

    public Body body;

    public UserRegCheckRequest(int session_id, String user_name, String active_code, String phone_code) {
        super("UserRegCheck", session_id);
        this.body = new Body();
        this.body.user_name = user_name;
        this.body.active_code = active_code;
        this.body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        // The result does not depend on the body; it is false for every input.
        return false;
    }

    public class Body {
        public String user_name;
        public String active_code;
        public String phone_code;

        private Body() {
        }
    }
}
