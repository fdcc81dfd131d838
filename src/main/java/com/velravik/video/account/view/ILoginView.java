/*
 * View callbacks for the login screen, covering loading, country-code display, illegal-input
 * hiding and the login result.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBaseView;

public interface ILoginView extends IBaseView {
    void showloading();

    void hideloading();

    void showCountryCode();

    void hideCountry();

    void showCountryFlag();

    void noyifyCurrentCountryCode(CountryCode countryCode);

    void hideIllegalLayout();

    void notifyloginResult(String loginResult);
}
