package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmActionRequest;
import com.velravik.sdk.device.service.response.GetAlarmActionResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetAlarmAction extends BaseCmd<GetAlarmActionRequest, GetAlarmActionResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetAlarmActionRequest request, GetAlarmActionResponse response);

}
