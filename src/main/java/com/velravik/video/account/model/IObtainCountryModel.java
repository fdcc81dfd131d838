/*
 * Contract for fetching country code data, both the full list and the current country, as
 * Observable results.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IObtainCountryModel extends IBaseModel {
    Observable<CountryCodeResult> obtainCountryCodelist();

    Observable<CountryCodeResult> obtainCurrentCountry();
}
