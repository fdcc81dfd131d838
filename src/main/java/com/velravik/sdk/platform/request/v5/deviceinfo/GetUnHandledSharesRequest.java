/*
 * Builds the parameterless "GetUnHandledShares" request. Its body is an empty object, present
 * rather than null.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUnHandledSharesRequest extends V5BaseRequest {
    public class Body {

    }

    public Body body;

    public GetUnHandledSharesRequest(int seq) {
        super("GetUnHandledShares", seq);
        body = new Body();
    }
}
