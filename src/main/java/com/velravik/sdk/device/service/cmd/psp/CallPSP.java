package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class CallPSP extends BaseCmd<CallPSPRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, CallPSPRequest request, BaseCmdResponse response);

}
