/*
 * Builds a "GetDeviceFeature" request over a list of device ids held in Body. verifyParameters
 * fails for a null list or an empty one, and passes for any list with one or more ids.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceFeatureRequestV3 extends V3BaseRequest {
    private Body body = new Body();

    public DeviceFeatureRequestV3(int seq, List<String> deviceIds) {
        super("GetDeviceFeature", seq);
        this.body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        return body.device_ids != null && !body.device_ids.isEmpty();
    }

    public class Body {
        public List<String> device_ids;
    }
}
