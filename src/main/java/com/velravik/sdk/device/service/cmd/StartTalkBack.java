package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class StartTalkBack extends BaseCmd<StartTalkBackRequest, StartTalkBackResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, StartTalkBackRequest request, StartTalkBackResponse response);

}
