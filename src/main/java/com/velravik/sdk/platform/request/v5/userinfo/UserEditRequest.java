/*
 * Builds a V5 UserEdit request whose body carries only the new password string, stored exactly as
 * passed in, with no check.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserEditRequest extends V5BaseRequest {

    public Body body;

    public UserEditRequest(int requestId, String new_pass) {
        super("UserEdit", requestId);
        this.body = new Body();
        body.new_pass = new_pass;
    }

    public class Body {
        public String new_pass;

        private Body() {}
    }

}
