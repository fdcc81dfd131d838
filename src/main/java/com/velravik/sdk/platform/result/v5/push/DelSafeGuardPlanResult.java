package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;

/**
 * DelSafeGuardPlan 的结果，只表示成功与否
 */
public class DelSafeGuardPlanResult extends PlatformApiResult<DelSafeGuardPlanResponse> {

    public DelSafeGuardPlanResult(DelSafeGuardPlanResponse response) {
        super(response);
    }

    @Override
    public void createBy(DelSafeGuardPlanResponse response) {
    }
}
