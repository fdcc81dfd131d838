/*
 * Builds a V5 AppDidUpdate request whose body carries only the given app_did string, stored as
 * passed in.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppDidUpdateRequest extends V5BaseRequest {


    public Body body;

    public AppDidUpdateRequest(int requestId, String app_did) {
        super("AppDidUpdate", requestId);
        body = new Body();
        body.app_did = app_did;
    }

    public class Body {
        public String app_did;
    }


}
