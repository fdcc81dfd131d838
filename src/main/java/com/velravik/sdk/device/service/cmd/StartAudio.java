package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;

/**
 * Implemented natively; the int result is returned by the native call and the reply is written
 * into response.
 */
public class StartAudio extends BaseCmd<StartAudioRequest, StartAudioResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, StartAudioRequest request, StartAudioResponse response);

}
