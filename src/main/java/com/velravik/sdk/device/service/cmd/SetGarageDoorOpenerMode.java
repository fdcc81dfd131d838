package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.response.SetGarageDoorOpenerModeResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetGarageDoorOpenerMode extends BaseCmd<SetGarageDoorOpenerModeRequest, SetGarageDoorOpenerModeResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetGarageDoorOpenerModeRequest request, SetGarageDoorOpenerModeResponse response);

}
