package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;

/**
 * BindThirdAccount 的结果，只表示成功与否
 */
public class BindThirdAccountResult extends PlatformApiResult<BindThirdAccountResponse> {

    public BindThirdAccountResult(BindThirdAccountResponse response) {
        super(response);
    }

    @Override
    public void createBy(BindThirdAccountResponse response) {
    }
}
