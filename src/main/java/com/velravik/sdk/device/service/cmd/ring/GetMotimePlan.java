package com.velravik.sdk.device.service.cmd.ring;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetMotimePlan extends BaseCmd<GetMotimePlanRequest, GetMotimePlanResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetMotimePlanRequest request, GetMotimePlanResponse response);

}
