package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetVideoQuality extends BaseCmd<GetVideoQualityRequest, GetVideoQualityResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetVideoQualityRequest request, GetVideoQualityResponse response);

}
