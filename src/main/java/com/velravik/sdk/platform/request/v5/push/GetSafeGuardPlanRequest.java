/*
 * Builds a "GetSafeGuardPlan" request on V5BaseRequest, with the single device id kept in a
 * private Body.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSafeGuardPlanRequest extends V5BaseRequest{

    private Body body;

    public GetSafeGuardPlanRequest(int method, String deviceId) {
        super("GetSafeGuardPlan", method);

        body = new Body();
        body.device_id = deviceId;

    }

    public class Body{
        public String device_id;
    }
}
