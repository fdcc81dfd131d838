/*
 * Builds a "GetDeviceCmd" request for a list of device ids; the list is stored as given, and
 * verifyParameters always accepts it.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceCmdRequest extends V4BaseRequest {

    public Body body;

    public GetDeviceCmdRequest(int seq, List<String> device_ids) {
        super("GetDeviceCmd", seq);
        body = new Body();
        body.device_ids = device_ids;
    }

    public class Body {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
