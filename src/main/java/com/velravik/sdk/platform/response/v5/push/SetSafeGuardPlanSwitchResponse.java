package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetSafeGuardPlanSwitch 的响应
 */
public class SetSafeGuardPlanSwitchResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
