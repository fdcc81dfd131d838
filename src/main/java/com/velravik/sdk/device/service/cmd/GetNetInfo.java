package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetNetInfo extends BaseCmd<GetNetInfoRequest, GetNetInfoResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetNetInfoRequest request, GetNetInfoResponse response);

}
