package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.response.GetIcrResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class GetIcr extends BaseCmd<GetIcrRequest, GetIcrResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetIcrRequest request, GetIcrResponse response);

}
