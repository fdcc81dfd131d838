package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetChannelName extends BaseCmd<GetChannelNameRequest, GetChannelNameResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetChannelNameRequest request, GetChannelNameResponse response);

}
