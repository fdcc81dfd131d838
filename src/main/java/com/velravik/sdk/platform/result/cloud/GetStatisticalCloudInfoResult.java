package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;

/**
 * GetStatisticalCloudInfo 的结果，只表示成功与否
 */
public class GetStatisticalCloudInfoResult extends PlatformApiResult<GetStatisticalCloudInfoResponse> {

    public GetStatisticalCloudInfoResult(GetStatisticalCloudInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetStatisticalCloudInfoResponse response) {
    }
}
