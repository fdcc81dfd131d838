/*
 * Set counterpart of the chime command, also native, using plain BaseCmdResponse as its response
 * type, so only the code field is available to read.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetDoorbellChimeTypeRequest;

public class SetDoorbellChimeType extends BaseCmd<SetDoorbellChimeTypeRequest, BaseCmdResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetDoorbellChimeTypeRequest request, BaseCmdResponse response);

}
