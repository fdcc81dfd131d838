/*
 * Builds a "UserSetLikeName" request whose body holds a single name string, stored as given;
 * parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetLikeNameRequest extends V3BaseRequest {

    public Body body;

    public UserSetLikeNameRequest(int session_id, String like_name) {
        super("UserSetLikeName", session_id);
        // The body is created before the name is stored, because the field has no initializer.
        this.body = new Body();
        this.body.like_name = like_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String like_name;

        private Body() {
        }
    }
}
