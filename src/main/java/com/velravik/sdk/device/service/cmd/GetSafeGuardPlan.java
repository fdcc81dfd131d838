package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetSafeGuardPlan extends BaseCmd<GetSafeGuardPlanRequest, GetSafeGuardPlanResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSafeGuardPlanRequest request, GetSafeGuardPlanResponse response);

}
