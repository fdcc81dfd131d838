/*
 * Converts each body entry of a supported-country response into a CountryCode and keeps them in
 * response order. createBy fills the list and getCountryCodeList returns it.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.CountryCode;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import java.util.ArrayList;
import java.util.List;

public class SupportCountryResult extends PlatformApiResult<GetSupportCountryResponse> {

    /**
     * Null until createBy sees a non-null body; an empty body gives an empty list.
     */
    private List<CountryCode> countryCodeList;

    public SupportCountryResult (GetSupportCountryResponse response) {
        super(response);
    }

    public List<CountryCode> getCountryCodeList() {
        return countryCodeList;
    }

    @Override
    public void createBy(GetSupportCountryResponse response) {
        if (response.body != null) {
            countryCodeList = new ArrayList<>();
            for (GetSupportCountryResponse.Body body : response.body) {
                // Only an is_check of exactly 1 gives true; 0, 2 or any other value gives false.
                CountryCode countryCode = new CountryCode(body.country_code, body.phone_code, body.phone_code_lan, body.is_check == 1);
                countryCodeList.add(countryCode);
            }
        }
    }

}
