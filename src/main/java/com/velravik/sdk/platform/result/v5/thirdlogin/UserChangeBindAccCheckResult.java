package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;

/**
 * UserChangeBindAccCheck 的结果，只表示成功与否
 */
public class UserChangeBindAccCheckResult extends PlatformApiResult<UserChangeBindAccCheckResponse> {

    public UserChangeBindAccCheckResult(UserChangeBindAccCheckResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserChangeBindAccCheckResponse response) {
    }
}
