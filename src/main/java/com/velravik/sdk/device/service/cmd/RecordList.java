package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.RecordListResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class RecordList extends BaseCmd<RecordListRequest, RecordListResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, RecordListRequest request, RecordListResponse response);

}
