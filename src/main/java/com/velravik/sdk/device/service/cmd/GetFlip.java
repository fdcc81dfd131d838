package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetFlip extends BaseCmd<GetFlipRequest, GetFlipResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetFlipRequest request, GetFlipResponse response);

}
