package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.response.GetPspImageResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetPspImage extends BaseCmd<GetPspImageRequest, GetPspImageResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetPspImageRequest request, GetPspImageResponse response);

}
