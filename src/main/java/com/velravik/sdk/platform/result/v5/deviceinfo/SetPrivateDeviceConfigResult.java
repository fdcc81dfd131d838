package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;

/**
 * SetPrivateDeviceConfig 的结果，只表示成功与否
 */
public class SetPrivateDeviceConfigResult extends PlatformApiResult<SetPrivateDeviceConfigResponse> {

    public SetPrivateDeviceConfigResult(SetPrivateDeviceConfigResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetPrivateDeviceConfigResponse response) {
    }
}
