package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetSdcStatus extends BaseCmd<GetSdcStatusRequest, GetSdcStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request, GetSdcStatusResponse response);

}
