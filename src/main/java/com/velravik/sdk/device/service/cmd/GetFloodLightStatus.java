package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetFloodLightStatus extends BaseCmd<GetFloodLightRequest, GetFloodLightResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetFloodLightRequest request, GetFloodLightResponse response);

}
