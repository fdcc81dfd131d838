/*
 * Builds a "GetDeviceVisitPoint" request for one device on top of BaseRequest, with
 * verifyParameters always returning true.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDeviceVisitPointRequest extends BaseRequest {
    public Body body;

    public GetDeviceVisitPointRequest(int seq, String device_id) {
        super("GetDeviceVisitPoint", seq);
        body = new Body();
        body.device_id = device_id;
    }

    public class Body {
        public String device_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
