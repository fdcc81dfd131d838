/*
 * Builds a "UserRegCheckV2" request carrying the phone code, user name, password and verification
 * code; parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserRegCheckV2Request extends V3BaseRequest {

    /**
     * Private and created at declaration, so it is ready when the constructor runs and cannot be
     * reached from outside the class.
     */
    private Body body = new Body();

    public UserRegCheckV2Request(int session_id, String phone_code, String user_name, String user_pass, String verification_code) {
        super("UserRegCheckV2", session_id);
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
        this.body.verification_code = verification_code;
        this.body.user_pass = user_pass;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        public String user_pass;
    }
}
