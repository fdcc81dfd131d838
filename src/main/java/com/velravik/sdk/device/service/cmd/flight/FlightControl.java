package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.FlightControlRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class FlightControl extends BaseCmd<FlightControlRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, FlightControlRequest request, BaseCmdResponse response);

}
