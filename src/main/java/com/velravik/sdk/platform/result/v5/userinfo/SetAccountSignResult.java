package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;

/**
 * SetAccountSign 的结果，只表示成功与否
 */
public class SetAccountSignResult extends PlatformApiResult<UserSetSignResponse> {

    public SetAccountSignResult(UserSetSignResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserSetSignResponse response) {
    }
}
