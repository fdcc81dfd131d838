/*
 * Builds the parameterless "ListDeviceSharer" request. Its body is an empty object, present rather
 * than null.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDeviceSharerRequest extends V5BaseRequest {
    public class Body {

    }

    public Body body;

    public ListDeviceSharerRequest(int seq) {
        super("ListDeviceSharer", seq);
        body = new Body();
    }
}
