package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceTimeInfoResponse;

/**
 * SetDeviceTimeInfo 的结果，只表示成功与否
 */
public class SetDeviceTimeInfoResult extends PlatformApiResult<SetDeviceTimeInfoResponse> {

    public SetDeviceTimeInfoResult(SetDeviceTimeInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDeviceTimeInfoResponse response) {
    }
}
