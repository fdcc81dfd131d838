package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmStatusRequest;
import com.velravik.sdk.device.service.response.GetAlarmStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetAlarmStatus extends BaseCmd<GetAlarmStatusRequest, GetAlarmStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetAlarmStatusRequest request, GetAlarmStatusResponse response);

}
