package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetAlarm extends BaseCmd<GetAlarmRequest, GetAlarmResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetAlarmRequest request, GetAlarmResponse response);

}
