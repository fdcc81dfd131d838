package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.response.StartVideoResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class StartVideo extends BaseCmd<StartVideoRequest, StartVideoResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, StartVideoRequest request, StartVideoResponse response);

}
