package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;

/**
 * SetUserDevPwd 的结果，只表示成功与否
 */
public class SetUserDevPwdResult extends PlatformApiResult<SetUserDevPwdResponse> {

    public SetUserDevPwdResult(SetUserDevPwdResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetUserDevPwdResponse response) {
    }
}
