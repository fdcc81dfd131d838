/*
 * Carries agreement data as public fields: three document URLs and two version strings,
 * agreement_ver and now_agreement_ver, held side by side, and no comparison between the two is
 * made here. Because the snake_case fields are public, direct field access and the camel-case
 * accessors read and write the same values. Nothing in this class checks, fills or defaults any
 * field, so each one stays null until set.
 */
package com.velravik.sdk.platform.entity.v5;

public class AgreementInfo {

    public String agreement_url;
    public String agreement_term_url;
    public String agreement_privacy_url;
    public String agreement_ver;
    public String now_agreement_ver;

    public String getAgreementPrivacyUrl() {
        return agreement_privacy_url;
    }

    public String getAgreementTermUrl() {
        return agreement_term_url;
    }

    public String getAgreementUrl() {
        return agreement_url;
    }

    public String getAgreementVer() {
        return agreement_ver;
    }

    public String getNow_agreement_ver() {
        return now_agreement_ver;
    }

    public void setAgreementPrivacyUrl(String agreement_privacy_url) {
        this.agreement_privacy_url = agreement_privacy_url;
    }

    public void setAgreementTermUrl(String agreement_term_url) {
        this.agreement_term_url = agreement_term_url;
    }

    public void setAgreementUrl(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setAgreementVer(String agreement_ver) {
        this.agreement_ver = agreement_ver;
    }

    public void setNow_agreement_ver(String now_agreement_ver) {
        this.now_agreement_ver = now_agreement_ver;
    }

}
