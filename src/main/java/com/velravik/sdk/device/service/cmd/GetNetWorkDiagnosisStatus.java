package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetNetWorkDiagnosisStatus extends BaseCmd<GetNetWorkDiagnosisStatusRequest, GetNetWorkDiagnosisStatusResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetNetWorkDiagnosisStatusRequest request, GetNetWorkDiagnosisStatusResponse response);

}
