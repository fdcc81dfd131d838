/*
 * Presenter contract for setting a password, given the verification code, the country and a
 * send-code type.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBasePresenter;

public interface ISetPasswordPresenter extends IBasePresenter {
    void createAccount(String username, String password, String verifycode, CountryCode countryCode, int send_code_type);
}
