package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetSensorStatus extends BaseCmd<GetSensorStatusRequest, GetSensorStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSensorStatusRequest request, GetSensorStatusResponse response);

}
