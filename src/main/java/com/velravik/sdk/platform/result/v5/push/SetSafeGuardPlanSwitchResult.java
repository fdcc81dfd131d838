package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;

/**
 * SetSafeGuardPlanSwitch 的结果，只表示成功与否
 */
public class SetSafeGuardPlanSwitchResult extends PlatformApiResult<SetSafeGuardPlanSwitchResponse> {

    public SetSafeGuardPlanSwitchResult(SetSafeGuardPlanSwitchResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetSafeGuardPlanSwitchResponse response) {
    }
}
