package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetEventLink extends BaseCmd<SetEventLinkRequest, SetEventLinkResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetEventLinkRequest request, SetEventLinkResponse response);

}
