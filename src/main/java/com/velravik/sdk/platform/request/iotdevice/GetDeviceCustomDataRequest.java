/*
 * Builds a "GetDeviceCustomData" request asking for one property of one device; both ids go into
 * body without checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCustomDataRequest extends V5BaseRequest {
    public Body body;

    public GetDeviceCustomDataRequest(int seq, String device_id, String property_id) {
        super("GetDeviceCustomData", seq);
        body = new Body();
        body.device_id = device_id;
        body.property_id = property_id;
    }

    public class Body {
        public String device_id;
        public String property_id;
    }
}
