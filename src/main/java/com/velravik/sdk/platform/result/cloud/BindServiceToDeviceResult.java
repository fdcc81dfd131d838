package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;

/**
 * BindServiceToDevice 的结果，只表示成功与否
 */
public class BindServiceToDeviceResult extends PlatformApiResult<BindServiceToDeviceResponse> {

    public BindServiceToDeviceResult(BindServiceToDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(BindServiceToDeviceResponse response) {
    }
}
