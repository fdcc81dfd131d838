package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;

/**
 * UserDevShareWithPwd 的结果，只表示成功与否
 */
public class UserDevShareWithPwdResult extends PlatformApiResult<UserDevShareWithPwdResponse> {

    public UserDevShareWithPwdResult(UserDevShareWithPwdResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDevShareWithPwdResponse response) {
    }
}
