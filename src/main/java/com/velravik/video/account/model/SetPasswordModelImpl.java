/*
 * Completes registration or password reset by forwarding the username, new password, verification
 * code and country code to the AccountService check calls.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SetPasswordModelImpl implements ISetPasswordModel {
    @Override
    public Observable<UserRegCheckResult> createAccount(String username, String password, String create_code, String country_code) {
        // The service takes country_code before create_code, the reverse of this method's
        // parameter order; the trailing arguments are fixed values.
        return AccountService.getService().checkUserRegister(1, username, password, country_code, create_code, "", "1.0", true);
    }

    @Override
    public Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String username, String password, String create_code, String country_code) {
        // Here country_code comes second and the verification code comes last.
        return AccountService.getService().checkForgetPassword(1, country_code, username, password, create_code);
    }


}
