package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetPSP extends BaseCmd<GetPSPRequest, GetPSPResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetPSPRequest request, GetPSPResponse response);

}
