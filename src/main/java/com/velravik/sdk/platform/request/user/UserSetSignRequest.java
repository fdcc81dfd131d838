/*
 * Builds a "UserSetSign" request whose body holds one sign text, stored as given.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetSignRequest extends V3BaseRequest {

    public Body body;

    public UserSetSignRequest(int session_id, String sign_text) {
        super("UserSetSign", session_id);
        this.body = new Body();
        this.body.sign_text = sign_text;
    }

    @Override
    public boolean verifyParameters() {
        // False for every input, whatever the sign text holds.
        return false;
    }

    public class Body {
        public String sign_text;

        private Body() {
        }
    }
}
