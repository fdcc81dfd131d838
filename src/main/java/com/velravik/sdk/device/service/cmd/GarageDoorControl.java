package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GarageDoorControl extends BaseCmd<GarageDoorControlRequest, GarageDoorControlResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GarageDoorControlRequest request, GarageDoorControlResponse response);

}
