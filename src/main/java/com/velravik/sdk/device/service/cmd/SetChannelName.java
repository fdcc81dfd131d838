package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetChannelName extends BaseCmd<SetChannelNameRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetChannelNameRequest request, BaseCmdResponse response);

}
