/*
 * Presenter contract for the account verification step: classifying input as email or phone,
 * checking the account, sending a verification code and loading the current country.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IVerifyAccountPresenter extends IBasePresenter {

    void verifyAccountType(String username);

    void verifyAccountLegal(final String username, final int accountType, final CountryCode countryCode, final String random_code);

    /**
     * 发送验证码
     */
    void sendVerifycode(String username, UserType accountType, CountryCode countryCode, int sendVerifyCodeType, String randomCode);

    void getCurrentCountryCode();
}
