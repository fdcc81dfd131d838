package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class NvrGetChannel extends BaseCmd<NvrGetChannelsRequest, NvrGetChannelsResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrGetChannelsRequest request, NvrGetChannelsResponse response);

}
