/*
 * Builds a V5 UserSetPhoto request whose body holds photo_str exactly as the caller passes it,
 * with no check or encoding applied here.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetPhotoRequest extends V5BaseRequest {

    public Body body;

    public UserSetPhotoRequest(int requestId,String photo_str) {
        super("UserSetPhoto", requestId);
        this.body = new Body();
        body.photo_str = photo_str;
    }

    public class Body {
        public String photo_str;

        private Body() {}
    }
}
