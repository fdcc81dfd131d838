/*
 * Builds a "GetDeviceRegCode" request for a session, with an empty body object and no other
 * parameters.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceRegCodeRequest extends V5BaseRequest {

    private Body body;

    public GetDeviceRegCodeRequest(int session) {
        super("GetDeviceRegCode", session);
        this.body = new Body();
    }

    public class Body {

    }
}
