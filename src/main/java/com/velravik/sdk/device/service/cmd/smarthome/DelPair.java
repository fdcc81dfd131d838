package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DelPairRequest;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class DelPair extends BaseCmd<DelPairRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, DelPairRequest request, BaseCmdResponse response);

}
