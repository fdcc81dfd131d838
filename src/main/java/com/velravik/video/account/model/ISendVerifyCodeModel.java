/*
 * Contract for sending a registration verification code for a username with country and random
 * codes, emitting the registration result.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ISendVerifyCodeModel extends IBaseModel {
    Observable<UserRegResult> sendVerifyCode(String username, String country_code, String username_type, String random_code);
}
