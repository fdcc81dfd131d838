/*
 * Builds a V5 UserSetLikeName request whose body carries the single like_name string as given,
 * with no check for null or empty values.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetLikeNameRequest extends V5BaseRequest {

    public Body body;

    public UserSetLikeNameRequest(int requestId, String like_name) {
        super("UserSetLikeName", requestId);
        this.body = new Body();
        body.like_name = like_name;
    }

    public class Body {
        public String like_name;

        private Body() {}
    }


}
