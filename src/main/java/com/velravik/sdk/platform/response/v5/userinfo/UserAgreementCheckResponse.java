package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserAgreementCheck 的响应
 */
public class UserAgreementCheckResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int accept_agreement;
        public String agreement_privacy_url;
        public String agreement_term_url;
        public String agreement_url_scroll;
        public String agreement_ver;
        public String now_agreement_ver;
    }
}
