/*
 * Builds a "GetPushDuration" request on V5BaseRequest, keeping the caller's list of device ids in
 * a private Body.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetPushDurationRequest extends V5BaseRequest{
    private Body body;
    public GetPushDurationRequest(int method, List<String> deviceIds) {
        super("GetPushDuration", method);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public class Body{
        public List<String> device_ids;
    }
}
