package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetBaseInfo extends BaseCmd<GetBaseInfoRequest, GetBaseInfoResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request, GetBaseInfoResponse response);

}
