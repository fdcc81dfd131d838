package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;

/**
 * ModifyUserDevPwd 的结果，只表示成功与否
 */
public class ModifyUserDevPwdResult extends PlatformApiResult<ModifyUserDevPwdResponse> {

    public ModifyUserDevPwdResult(ModifyUserDevPwdResponse response) {
        super(response);
    }

    @Override
    public void createBy(ModifyUserDevPwdResponse response) {
    }
}
