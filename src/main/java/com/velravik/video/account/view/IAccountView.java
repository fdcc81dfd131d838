package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.base.mvp.IBaseView;

/**
 * View for the account step of register / forgot password: account check, country, sending the code.
 */
public interface IAccountView extends IBaseView {
    void showCountryCode();

    void hideCountry();

    void showCountryFlag();

    void noyifyCurrentCountryCode(CountryCode countryCode);

    void hideIllegalLayout();

    void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType);

    void showSendVerifycodeProgressBar();

    void hideSendVerifycodeProgressBar();

    void sendVerifycodeResult(String result);
}
