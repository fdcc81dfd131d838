package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.response.GetWifiApResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetWifiAp extends BaseCmd<GetWifiApRequest, GetWifiApResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetWifiApRequest request, GetWifiApResponse response);

}
