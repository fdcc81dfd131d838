package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.response.ListSensorResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class ListSensor extends BaseCmd<ListSensorRequest, ListSensorResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, ListSensorRequest request, ListSensorResponse response);

}
