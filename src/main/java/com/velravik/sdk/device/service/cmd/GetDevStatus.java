package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetDevStatus extends BaseCmd<GetDevStatusRequest, GetDevStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetDevStatusRequest request, GetDevStatusResponse response);

}
