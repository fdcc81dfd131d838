package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;

/**
 * GetDanaServicesList 的结果，只表示成功与否
 */
public class GetDanaServicesListResult extends PlatformApiResult<GetDanaServicesListResponse> {

    public GetDanaServicesListResult(GetDanaServicesListResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDanaServicesListResponse response) {
    }
}
