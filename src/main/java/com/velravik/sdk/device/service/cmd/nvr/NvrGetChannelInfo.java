package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class NvrGetChannelInfo extends BaseCmd<NvrGetChannelInfoRequest, NvrGetChannelInfoResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrGetChannelInfoRequest request, NvrGetChannelInfoResponse response);

}
