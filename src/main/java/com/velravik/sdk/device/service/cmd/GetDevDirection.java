package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetDevDirection extends BaseCmd<GetDevDirectionRequest, GetDevDirectionResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetDevDirectionRequest request, GetDevDirectionResponse response);

}
