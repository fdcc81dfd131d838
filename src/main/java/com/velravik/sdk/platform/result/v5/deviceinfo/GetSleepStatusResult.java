package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;

/**
 * GetSleepStatus 的结果，只表示成功与否
 */
public class GetSleepStatusResult extends PlatformApiResult<GetSleepStatusResponse> {

    public GetSleepStatusResult(GetSleepStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetSleepStatusResponse response) {
    }
}
