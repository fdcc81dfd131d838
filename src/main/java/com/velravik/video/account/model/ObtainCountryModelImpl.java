/*
 * Fetches country codes from the SDK location service, choosing the language of the list from the
 * device locale.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import java.util.Locale;

import rx.Observable;

public class ObtainCountryModelImpl implements IObtainCountryModel {
    @Override
    public Observable<CountryCodeResult> obtainCountryCodelist() {

        Locale.getDefault().getLanguage();
        // Only the language code "zh", whatever the region, gets Chinese names; every other locale
        // gets English.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            return Velravik.get().getLocaitonService().getCountryCodes(1, Language.CHINESE);
        } else {
            return Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH);
        }

    }

    @Override
    public Observable<CountryCodeResult> obtainCurrentCountry() {
        // Makes the same request as the English branch above, whatever the device locale.
        return Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH);
    }
}
