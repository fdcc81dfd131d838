/*
 * Turns the agreement-check response into an acceptance flag and an AgreementInfo. The
 * AgreementInfo holds the agreement version, the scroll, terms and privacy links, and the current
 * version. createBy runs in the constructor after the base class is set up.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;

/**
 * Description: 用户协议检查结果
 */

public class UserAgreementCheckResult extends PlatformApiResult<UserAgreementCheckResponse> {

    private int mAcceptAgreement;// 是否接受协议(0：否、1：是)
    private AgreementInfo mAgreementInfo;// 用户协议信息


    public UserAgreementCheckResult(UserAgreementCheckResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * 是否接受协议
     */
    public boolean getAcceptAgreement() {
        // Only the stored value 1 counts as accepted. A 0, any other number, or the default 0 left
        // by a missing body all give false.
        return mAcceptAgreement == 1 ? true : false;
    }

    /**
     * 获取用户协议信息
     */
    public AgreementInfo getAgreementInfo() {
        return mAgreementInfo;
    }

    @Override
    public void createBy(UserAgreementCheckResponse response) {
        // A null response or body leaves mAgreementInfo null, so callers of getAgreementInfo must
        // handle null.
        if (response == null || response.body == null) {
            return;
        } else {
            UserAgreementCheckResponse.Body body = response.body;
            mAcceptAgreement = body.accept_agreement;
            mAgreementInfo = new AgreementInfo();
            mAgreementInfo.setAgreementVer(body.agreement_ver);
            // setAgreementUrl receives the body's scroll variant of the agreement link.
            mAgreementInfo.setAgreementUrl(body.agreement_url_scroll);
            mAgreementInfo.setAgreementTermUrl(body.agreement_term_url);
            mAgreementInfo.setAgreementPrivacyUrl(body.agreement_privacy_url);
            mAgreementInfo.setNow_agreement_ver(body.now_agreement_ver);
        }
    }
}
