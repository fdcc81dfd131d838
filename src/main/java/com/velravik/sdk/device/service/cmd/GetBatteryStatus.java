package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetBatteryStatus extends BaseCmd<GetBatteryStatusRequest, GetBatteryStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetBatteryStatusRequest request, GetBatteryStatusResponse response);

}
