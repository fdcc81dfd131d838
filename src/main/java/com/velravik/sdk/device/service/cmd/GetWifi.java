package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.response.GetWifiResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetWifi extends BaseCmd<GetWifiRequest, GetWifiResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetWifiRequest request, GetWifiResponse response);

}
