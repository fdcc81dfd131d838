package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetRecordPeriod extends BaseCmd<GetRecordPeriodRequest, GetRecordPeriodResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetRecordPeriodRequest request, GetRecordPeriodResponse response);

}
