/*
 * Presenter contract for the login screen: performing login, reacting to username input and
 * loading the default country.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {
    void login(String username, String password);

    void verifyAccountType(String username);

    void getCurrentCountryCode();
}
