package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetSensorName extends BaseCmd<SetSensorNameRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetSensorNameRequest request, BaseCmdResponse response);

}
