package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;

/**
 * DelDeviceSharer 的结果，只表示成功与否
 */
public class DelDeviceSharerResult extends PlatformApiResult<DelDeviceSharerResponse> {

    public DelDeviceSharerResult(DelDeviceSharerResponse response) {
        super(response);
    }

    @Override
    public void createBy(DelDeviceSharerResponse response) {
    }
}
