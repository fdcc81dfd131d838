package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetFloodLightStatus extends BaseCmd<SetFloodLightRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetFloodLightRequest request, BaseCmdResponse response);

}
