package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetFloodLightPlan extends BaseCmd<GetFloodLightPlanRequest, GetFloodLightPlanResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetFloodLightPlanRequest request, GetFloodLightPlanResponse response);

}
