package com.velravik.sdk.device.service.cmd.ring;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetModet extends BaseCmd<GetModetRequest, GetModetResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetModetRequest request, GetModetResponse response);

}
