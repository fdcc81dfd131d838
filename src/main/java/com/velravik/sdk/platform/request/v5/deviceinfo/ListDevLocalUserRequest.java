/*
 * Builds the "ListDevLocalUser" request for one device id. The id is copied into the body
 * unchecked, so a null id is passed along.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDevLocalUserRequest extends V5BaseRequest {

    public class Body {
        public String device_id;
    }

    public Body body;

    public ListDevLocalUserRequest(int seq, String device_id) {
        super("ListDevLocalUser", seq);
        body = new Body();
        body.device_id = device_id;
    }
}
