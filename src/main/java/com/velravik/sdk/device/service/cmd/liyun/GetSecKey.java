package com.velravik.sdk.device.service.cmd.liyun;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetSecKey extends BaseCmd<GetSecKeyRequest, GetSecKeyResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSecKeyRequest request, GetSecKeyResponse response);

}
