package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetRecordPlan extends BaseCmd<GetRecordPlanRequest, GetRecordPlanResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request, GetRecordPlanResponse response);

}
