/*
 * Get-doorbell-chime-type command whose call is native: it takes device info, a typed request and
 * a response object, and returns an int from native code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDoorbellChimeTypeRequest;
import com.velravik.sdk.device.service.response.GetDoorbellChimeTypeResponse;

public class GetDoorbellChimeType extends BaseCmd<GetDoorbellChimeTypeRequest, GetDoorbellChimeTypeResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetDoorbellChimeTypeRequest request, GetDoorbellChimeTypeResponse response);

}
