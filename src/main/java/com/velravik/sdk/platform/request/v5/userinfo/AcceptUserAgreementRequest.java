package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.LanguageUtil;

/**
 * Request for the "AcceptUserAgreement" action. The language is read from the system here, not
 * passed in by the caller.
 */
public class AcceptUserAgreementRequest extends V5BaseRequest {


    public Body body;

    public AcceptUserAgreementRequest(int requestId, boolean isAccept, String agreementVer) {
        super("AcceptUserAgreement", requestId);
        body = new Body();
        // 1 = accepted, 2 = declined
        body.accept_agreement = isAccept ? 1 : 2;
        body.agreement_ver = agreementVer;
        // This reads the Velravik builder's context, so the SDK must be set up before this request
        // is built.
        body.agreement_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());
    }


    public class Body {
        public int accept_agreement;
        public String agreement_ver;
        public String agreement_lang;

        private Body() {}
    }

}
