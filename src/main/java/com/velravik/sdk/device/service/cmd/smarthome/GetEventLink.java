package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetEventLink extends BaseCmd<GetEventLinkRequest, GetEventLinkResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetEventLinkRequest request, GetEventLinkResponse response);

}
