/*
 * Builds the "GetDeviceConfig" request for a list of device ids. Duplicates, null entries and
 * empty lists all pass into the body unchanged.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceConfigRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;
    }

    public Body body;

    public GetDeviceConfigRequest(int seq, List<String> deviceIds) {
        super("GetDeviceConfig", seq);
        body = new Body();
        body.device_ids = deviceIds;
    }
}
