/*
 * Builds a "GetDevicePanorama" request whose body holds only the device id, stored without any
 * check.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDevicePanoramaRequest extends V5BaseRequest {
    public Body body;

    public GetDevicePanoramaRequest(int seq, String device_id) {
        super("GetDevicePanorama", seq);
        body = new Body();
        body.device_id = device_id;
    }

    public class Body {
        public String device_id;
    }
}
