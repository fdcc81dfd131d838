package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetLayout extends BaseCmd<GetLayoutRequest, GetLayoutResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetLayoutRequest request, GetLayoutResponse response);

}
