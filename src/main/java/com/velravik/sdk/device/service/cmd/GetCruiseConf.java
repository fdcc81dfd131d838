package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetCruiseConf extends BaseCmd<GetCruiseConfRequest, GetCruiseConfResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetCruiseConfRequest request, GetCruiseConfResponse response);

}
