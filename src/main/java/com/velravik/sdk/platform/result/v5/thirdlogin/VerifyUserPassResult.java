package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;

/**
 * VerifyUserPass 的结果，只表示成功与否
 */
public class VerifyUserPassResult extends PlatformApiResult<VerifyUserPassResponse> {

    public VerifyUserPassResult(VerifyUserPassResponse response) {
        super(response);
    }

    @Override
    public void createBy(VerifyUserPassResponse response) {
    }
}
