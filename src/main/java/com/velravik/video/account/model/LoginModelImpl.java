/*
 * Logs in through AccountService, deriving the account type from the username and passing fixed
 * values for the remaining login parameters.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class LoginModelImpl implements ILoginModel {
    @Override
    public Observable<UserLoginResult> login(String username, String password) {
        UserType userType;
        if (username.indexOf("@") != -1) {
            userType = UserType.EMAIL;
        } else {
            userType = UserType.PHONE;
        }
        return AccountService.getService().login(1, username,
                password, userType, "", "", null, LoginDetect.CLOSE, "");
    }
}
