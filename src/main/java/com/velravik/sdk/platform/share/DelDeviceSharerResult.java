package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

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
