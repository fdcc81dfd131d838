package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;

/**
 * SetSafeGuardPlan 的结果，只表示成功与否
 */
public class SetSafeGuardPlanResult extends PlatformApiResult<SetSafeGuardPlanResponse> {

    public SetSafeGuardPlanResult(SetSafeGuardPlanResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetSafeGuardPlanResponse response) {
    }
}
