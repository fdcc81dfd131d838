/*
 * Builds the "DeviceInfo" request for a list of device ids. The list reference is stored directly,
 * so later edits by the caller change the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceInfoRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;
    }

    public Body body;

    public DeviceInfoRequest(int seq, List<String> deviceIds) {
        super("DeviceInfo", seq);
        body = new Body();
        body.device_ids = deviceIds;
    }
}
