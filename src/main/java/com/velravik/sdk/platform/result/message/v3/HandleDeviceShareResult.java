package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * HandleDeviceShare 的结果，只表示成功与否
 */
public class HandleDeviceShareResult extends PlatformApiResult<BaseResponse> {

    public HandleDeviceShareResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
