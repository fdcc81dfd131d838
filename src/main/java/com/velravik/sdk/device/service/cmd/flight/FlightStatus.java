package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class FlightStatus extends BaseCmd<FlightStatusRequest, FlightStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, FlightStatusRequest request, FlightStatusResponse response);

}
