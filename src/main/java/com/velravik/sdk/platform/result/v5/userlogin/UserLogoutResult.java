package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;

/**
 * UserLogout 的结果，只表示成功与否
 */
public class UserLogoutResult extends PlatformApiResult<UserLogoutResponse> {

    public UserLogoutResult(UserLogoutResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserLogoutResponse response) {
    }
}
