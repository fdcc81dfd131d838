package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;

/**
 * UserForgetPwdCheck 的结果，只表示成功与否
 */
public class UserForgetPwdCheckResult extends PlatformApiResult<UserForgetPwdCheckResponse> {

    public UserForgetPwdCheckResult(UserForgetPwdCheckResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserForgetPwdCheckResponse response) {
    }
}
