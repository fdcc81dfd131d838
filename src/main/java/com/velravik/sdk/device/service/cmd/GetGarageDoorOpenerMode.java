package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetGarageDoorOpenerMode extends BaseCmd<GetGarageDoorOpenerModeRequest, GetGarageDoorOpenerModeResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetGarageDoorOpenerModeRequest request, GetGarageDoorOpenerModeResponse response);

}
