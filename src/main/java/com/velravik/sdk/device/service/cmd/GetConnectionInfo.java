package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetConnectionInfo extends BaseCmd<BaseCmdRequest, GetConnecitonInfoResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, BaseCmdRequest request, GetConnecitonInfoResponse response);

}
