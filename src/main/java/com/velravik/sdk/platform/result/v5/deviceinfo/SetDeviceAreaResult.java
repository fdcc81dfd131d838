package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;

/**
 * SetDeviceArea 的结果，只表示成功与否
 */
public class SetDeviceAreaResult extends PlatformApiResult<SetDeviceAreaResponse> {

    public SetDeviceAreaResult(SetDeviceAreaResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDeviceAreaResponse response) {
    }
}
