package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;

/**
 * ModifyPassword 的结果，只表示成功与否
 */
public class ModifyPasswordResult extends PlatformApiResult<UserEditResponse> {

    public ModifyPasswordResult(UserEditResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserEditResponse response) {
    }
}
