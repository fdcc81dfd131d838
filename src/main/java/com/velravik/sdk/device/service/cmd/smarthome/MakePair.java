package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.response.MakePairResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class MakePair extends BaseCmd<MakePairRequest, MakePairResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, MakePairRequest request, MakePairResponse response);

}
