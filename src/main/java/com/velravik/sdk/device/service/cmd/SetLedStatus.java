package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetLedStatus extends BaseCmd<SetLedStatusRequest, SetLedStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetLedStatusRequest request, SetLedStatusResponse response);

}
