package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;

/**
 * BindEmailOrPhone 的结果，只表示成功与否
 */
public class BindEmailOrPhoneResult extends PlatformApiResult<BindEmailOrPhoneResponse> {

    public BindEmailOrPhoneResult(BindEmailOrPhoneResponse response) {
        super(response);
    }

    @Override
    public void createBy(BindEmailOrPhoneResponse response) {
    }
}
