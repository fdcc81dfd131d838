/*
 * Contract for the final password step of two flows: creating an account with a verification code,
 * and resetting a forgotten password with one. Each returns an Observable check result.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ISetPasswordModel extends IBaseModel {
    Observable<UserRegCheckResult> createAccount(String username, String password, String create_code, String country_code);

    Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String username, String password, String create_code, String country_code);
}
