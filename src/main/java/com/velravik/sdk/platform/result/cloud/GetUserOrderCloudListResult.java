package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;

/**
 * GetUserOrderCloudList 的结果，只表示成功与否
 */
public class GetUserOrderCloudListResult extends PlatformApiResult<GetUserOrderCloudListResponse> {

    public GetUserOrderCloudListResult(GetUserOrderCloudListResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetUserOrderCloudListResponse response) {
    }
}
