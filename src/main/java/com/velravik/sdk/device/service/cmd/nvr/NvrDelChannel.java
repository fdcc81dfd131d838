package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class NvrDelChannel extends BaseCmd<NvrDelChannelRequest, NvrDelChannelResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrDelChannelRequest request, NvrDelChannelResponse response);

}
