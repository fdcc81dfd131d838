package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetSafeGuardPlan 的响应
 */
public class SetSafeGuardPlanResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
