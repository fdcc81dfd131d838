package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetPowerFreq extends BaseCmd<GetPowerFreqRequest, GetPowerFreqResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetPowerFreqRequest request, GetPowerFreqResponse response);

}
