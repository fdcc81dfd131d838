package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;

/**
 * CheckDeviceStreamType 的结果，只表示成功与否
 */
public class CheckDeviceStreamTypeResult extends PlatformApiResult<CheckDeviceStreamTypeResponse> {

    public CheckDeviceStreamTypeResult(CheckDeviceStreamTypeResponse response) {
        super(response);
    }

    @Override
    public void createBy(CheckDeviceStreamTypeResponse response) {
    }
}
