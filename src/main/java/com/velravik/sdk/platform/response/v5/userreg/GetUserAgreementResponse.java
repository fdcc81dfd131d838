package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetUserAgreement 的响应
 */
public class GetUserAgreementResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String agreement_privacy_url;
        public String agreement_term_url;
        public String agreement_url_scroll;
        public String agreement_ver;
    }
}
