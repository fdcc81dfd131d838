package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetFloodLightConfigure extends BaseCmd<GetFloodLightConfigureRequest, GetFloodLightConfigureResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetFloodLightConfigureRequest request, GetFloodLightConfigureResponse response);

}
