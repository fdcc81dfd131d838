package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * ReportDeviceWatchInfo 的结果，只表示成功与否
 */
public class ReportDeviceWatchInfoResult extends PlatformApiResult<BaseResponse> {

    public ReportDeviceWatchInfoResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
