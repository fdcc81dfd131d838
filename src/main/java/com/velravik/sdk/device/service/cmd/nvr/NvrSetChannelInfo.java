package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class NvrSetChannelInfo extends BaseCmd<NvrSetChannelInfoRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrSetChannelInfoRequest request, BaseCmdResponse response);

}
