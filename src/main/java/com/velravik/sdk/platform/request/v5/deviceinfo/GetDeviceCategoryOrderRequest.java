/*
 * Builds the "GetDeviceCategoryOrder" request, which takes no parameters. The body is an empty
 * object, so it is present rather than null.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCategoryOrderRequest extends V5BaseRequest {
    public class Body {

    }

    public Body body;

    public GetDeviceCategoryOrderRequest(int seq) {
        super("GetDeviceCategoryOrder", seq);
        body = new Body();
    }
}
