/*
 * Builds the list of regions with their phone codes from the country-code response, and makes sure
 * one entry is marked as default. createBy appends one CountryCode per body item to mCountryCodes,
 * and getCountryCodes returns that same list.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeResult extends PlatformApiResult<CountryCodeResponse> {
    /**
     * Starts empty, and createBy only appends to it and never clears it, so a second call adds
     * every item again.
     */
    public List<CountryCode> mCountryCodes = new ArrayList<>();

    public CountryCodeResult(CountryCodeResponse response) {
        super(response);
    }

    /**
     * 获取国家或者地区的电话区号列表
     */
    public List<CountryCode> getCountryCodes() {
        return mCountryCodes;
    }

    @Override
    public void createBy(CountryCodeResponse response) {
        if (response != null) {
            List<CountryCodeResponse.Body> list = response.body;
            // A null body list is skipped, as is a null response.
            if (list != null && !list.isEmpty()) {
                // Tracks whether the server flagged any region as default, meaning is_default
                // equal to 1.
                boolean hasDefault = false;
                for (CountryCodeResponse.Body item : list) {
                    CountryCode c = new CountryCode();
                    c.setRegionName(item.region_name.trim());
                    c.setRegionCode(item.region_code);
                    c.setFlagUrl(item.flag_url);
                    c.setPhoneCode(item.phone_code);
                    if (item.is_default == 1) hasDefault = true;
                    c.setIsdefault(item.is_default);
                    mCountryCodes.add(c);
                }
                // If no item had is_default 1, the first region becomes the default; for example,
                // three items that are all 0 leave item 0 set to 1. The empty check above keeps
                // get(0) in range.
                if (!hasDefault) mCountryCodes.get(0).setIsdefault(1);
            }

        }

    }
}
