package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetColorRequest;
import com.velravik.sdk.device.service.response.GetColorResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetColor extends BaseCmd<GetColorRequest, GetColorResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetColorRequest request, GetColorResponse response);

}
