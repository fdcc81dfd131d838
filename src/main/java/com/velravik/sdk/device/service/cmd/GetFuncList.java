package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.response.GetFuncListResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetFuncList extends BaseCmd<GetFuncListRequest, GetFuncListResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetFuncListRequest request, GetFuncListResponse response);

}
