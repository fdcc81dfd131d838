/*
 * Builds a "UserEdit" request whose body carries only the new password; parameter checking always
 * passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserEditRequest extends V3BaseRequest {

    public Body body;

    public UserEditRequest(int session_id, String newPass) {
        super("UserEdit", session_id);
        // The body has no initializer, so it must exist before the password is stored.
        this.body = new Body();
        this.body.new_pass = newPass;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String new_pass;

        private Body() {
        }
    }
}
