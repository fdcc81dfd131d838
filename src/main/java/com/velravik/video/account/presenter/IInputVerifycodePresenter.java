package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.video.base.mvp.IBasePresenter;

/**
 * Checks a received verify code and counts down until it may be sent again.
 */
public interface IInputVerifycodePresenter extends IBasePresenter {
    void checkVerifyCode(String username, String verifycode, VerifyType verifyType, String randomcode);

    void countDownResend();
}
