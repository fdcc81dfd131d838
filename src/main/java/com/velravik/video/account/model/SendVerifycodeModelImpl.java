/*
 * Sends a registration verification code through AccountService.register, with the account type
 * derived from the username.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SendVerifycodeModelImpl implements ISendVerifyCodeModel {
    @Override
    public Observable<UserRegResult> sendVerifyCode(String username, String country_code, String username_type, String random_code) {
        UserType type;
        // Same rule as login: a username containing '@' is EMAIL, anything else is PHONE.
        if (username.indexOf("@") != -1) {
            type = UserType.EMAIL;
        } else {
            type = UserType.PHONE;
        }
        return AccountService.getService().register(1, username, type, country_code, username_type);
    }
}
