package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class NvrAddChannel extends BaseCmd<NvrAddChannelRequest, NvrAddChannelResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrAddChannelRequest request, NvrAddChannelResponse response);

}
