package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetCruisePlan extends BaseCmd<GetCruisePlanRequest, GetCruisePlanResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request, GetCruisePlanResponse response);

}
