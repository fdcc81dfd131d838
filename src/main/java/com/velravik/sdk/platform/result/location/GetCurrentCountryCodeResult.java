/*
 * Wraps a current-country response; createBy turns the first body entry into a CountryCode that
 * getCountryCode then returns.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.CountryCode;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;

public class GetCurrentCountryCodeResult extends PlatformApiResult<GetCurrentCountryCodeResponse> {
    /**
     * Stays null until createBy sees a non-empty body.
     */
    private CountryCode countryCode;

    public GetCurrentCountryCodeResult (GetCurrentCountryCodeResponse response) {
        super(response);
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }

    @Override
    public void createBy(GetCurrentCountryCodeResponse response) {
        // Entries after index 0 are ignored.
        if (response.body != null && !response.body.isEmpty()) {
            GetCurrentCountryCodeResponse.Body body = response.body.get(0);
            // The fourth argument is fixed to true here, while the supported-country list derives
            // it from is_check.
            countryCode = new CountryCode(body.country_code, body.phone_code, body.phone_code_lan, true);
        }
    }
}
