package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;

/**
 * UserOrderCloudCheck 的结果，只表示成功与否
 */
public class UserOrderCloudCheckResult extends PlatformApiResult<UserOrderCloudCheckResponse> {

    public UserOrderCloudCheckResult(UserOrderCloudCheckResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserOrderCloudCheckResponse response) {
    }
}
