package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class SetVideo extends BaseCmd<SetVideoRequest, SetVideoResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetVideoRequest request, SetVideoResponse response);

}
