package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetLedStatus extends BaseCmd<GetLedStatusRequest, GetLedStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetLedStatusRequest request, GetLedStatusResponse response);

}
