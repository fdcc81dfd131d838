package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetMotionTrackStatus extends BaseCmd<GetMotionTrackStatusRequest, GetMotionTrackStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetMotionTrackStatusRequest request, GetMotionTrackStatusResponse response);

}
