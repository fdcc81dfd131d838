package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;

/**
 * EmailOrPhoneCheck 的结果，只表示成功与否
 */
public class EmailOrPhoneCheckResult extends PlatformApiResult<EmailOrPhoneCheckResponse> {

    public EmailOrPhoneCheckResult(EmailOrPhoneCheckResponse response) {
        super(response);
    }

    @Override
    public void createBy(EmailOrPhoneCheckResponse response) {
    }
}
