package com.velravik.sdk.device.service.cmd.ring;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetModetRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetModet extends BaseCmd<SetModetRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetModetRequest request, BaseCmdResponse response);

}
