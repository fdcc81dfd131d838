/*
 * Requests a forgot-password code through AccountService, forwarding only the country code and
 * username after a fixed leading 1; usertype is not passed on.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class ForgotModelImpl implements IForgotModel {
    @Override
    public Observable<UserForgetPwdResult> sendForgotPwdCode(String username, UserType usertype, String country_code) {
        return AccountService.getService().forgetPassword(1, country_code, username);
    }
}
