package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class CloseAllConn extends BaseCmd<BaseCmdRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, BaseCmdRequest request, BaseCmdResponse response);

}
