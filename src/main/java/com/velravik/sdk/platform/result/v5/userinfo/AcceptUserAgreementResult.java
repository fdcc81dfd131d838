package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;

/**
 * AcceptUserAgreement 的结果，只表示成功与否
 */
public class AcceptUserAgreementResult extends PlatformApiResult<AcceptUserAgreementResponse> {

    public AcceptUserAgreementResult(AcceptUserAgreementResponse response) {
        super(response);
    }

    @Override
    public void createBy(AcceptUserAgreementResponse response) {
    }
}
