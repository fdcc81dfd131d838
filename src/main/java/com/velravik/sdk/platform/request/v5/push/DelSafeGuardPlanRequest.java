package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 删除设备的布防计划
 */
public class DelSafeGuardPlanRequest extends V5BaseRequest {

    public Body body;

    public DelSafeGuardPlanRequest(int method, String deviceId, int planId) {
        super("DelSafeGuardPlan", method);
        body = new Body();
        body.device_id = deviceId;
        body.plan_id = planId;
    }

    public class Body {
        public String device_id;
        public int plan_id;
    }
}
