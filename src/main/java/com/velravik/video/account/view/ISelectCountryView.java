/*
 * View callback that receives the loaded list of country codes.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.base.mvp.IBaseView;

public interface ISelectCountryView extends IBaseView{
    void showCountryCodeList(CountryCodeResult result);
}
