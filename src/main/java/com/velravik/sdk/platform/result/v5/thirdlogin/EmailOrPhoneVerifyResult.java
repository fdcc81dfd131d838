package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;

/**
 * EmailOrPhoneVerify 的结果，只表示成功与否
 */
public class EmailOrPhoneVerifyResult extends PlatformApiResult<EmailOrPhoneVerifyResponse> {

    public EmailOrPhoneVerifyResult(EmailOrPhoneVerifyResponse response) {
        super(response);
    }

    @Override
    public void createBy(EmailOrPhoneVerifyResponse response) {
    }
}
