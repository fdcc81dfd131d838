/*
 * Builds an AgreementInfo from an agreement response body, holding the agreement version and three
 * URLs. getAgreementInfo returns null when the body was null, because the object is created only
 * when a body exists.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;

public class GetUserAgreementResult extends PlatformApiResult<GetUserAgreementResponse> {

    private AgreementInfo mInfo;

    public GetUserAgreementResult(GetUserAgreementResponse entity) {
        super(entity);
        createBy(entity);
    }

    @Override
    public void createBy(GetUserAgreementResponse entity) {
        GetUserAgreementResponse.Body body = entity.body;
        if (body != null) {
            mInfo = new AgreementInfo();
            mInfo.setAgreementVer(body.agreement_ver);
            // The scroll variant of the agreement URL is what fills the general agreement URL.
            mInfo.setAgreementUrl(body.agreement_url_scroll);
            mInfo.setAgreementTermUrl(body.agreement_term_url);
            mInfo.setAgreementPrivacyUrl(body.agreement_privacy_url);
        }
    }

    public AgreementInfo getAgreementInfo() {
        return mInfo;
    }
}
