package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBcRequest;
import com.velravik.sdk.device.service.response.GetBcResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetBc extends BaseCmd<GetBcRequest, GetBcResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetBcRequest request, GetBcResponse response);

}
