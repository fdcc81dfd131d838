package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SendMediaData extends BaseCmd<SendMediaDataRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SendMediaDataRequest request, BaseCmdResponse response);

}
