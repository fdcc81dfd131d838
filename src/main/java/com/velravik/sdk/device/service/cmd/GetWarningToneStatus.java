package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetWarningToneStatus extends BaseCmd<GetWarningToneStatusRequest, GetWarningToneStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetWarningToneStatusRequest request, GetWarningToneStatusResponse response);

}
