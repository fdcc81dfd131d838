package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;

/**
 * UnbindThirdAccount 的结果，只表示成功与否
 */
public class UnbindThirdAccountResult extends PlatformApiResult<UnbindThirdAccountResponse> {

    public UnbindThirdAccountResult(UnbindThirdAccountResponse response) {
        super(response);
    }

    @Override
    public void createBy(UnbindThirdAccountResponse response) {
    }
}
