package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.response.GetOsdResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetOsd extends BaseCmd<GetOsdRequest, GetOsdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetOsdRequest request, GetOsdResponse response);

}
