/*
 * Builds a "UserSetPhoto" request whose body holds one photo string, passed through without
 * checks; parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetPhotoRequest extends V3BaseRequest {

    public Body body;

    public UserSetPhotoRequest(int session_id, String photo_str) {
        super("UserSetPhoto", session_id);
        this.body = new Body();
        this.body.photo_str = photo_str;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        /**
         * Kept exactly as given; nothing here checks its format or size.
         */
        public String photo_str;

        private Body() {
        }
    }
}
