package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetTime extends BaseCmd<GetTimeRequest, GetTimeResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetTimeRequest request, GetTimeResponse response);

}
