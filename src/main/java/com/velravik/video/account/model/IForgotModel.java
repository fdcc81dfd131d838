/*
 * Contract for requesting a password-reset code, returning an Observable of the platform's
 * forget-password result.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;

import rx.Observable;

public interface IForgotModel {
    Observable<UserForgetPwdResult> sendForgotPwdCode(String username, UserType usertype, String country_code);
}
