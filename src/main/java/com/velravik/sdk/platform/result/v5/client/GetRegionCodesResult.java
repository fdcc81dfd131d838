/*
 * Builds CountryCode entries from a region-code response, trimming region names, and makes sure
 * one entry is marked as the default. The list starts empty rather than null. This constructor,
 * unlike several similar results, does not call createBy itself.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取国家地区码列表
 *
 */
public class GetRegionCodesResult extends
    PlatformApiResult<GetRegionCodesResponse> {

  public List<CountryCode> mCountryCodes = new ArrayList<>();

  public GetRegionCodesResult(GetRegionCodesResponse result) {
    super(result);
  }

  public List<CountryCode> getCountryCodes() {
    return mCountryCodes;
  }

  @Override
  public void createBy(GetRegionCodesResponse result) {
    // A null body yields no entries, and repeated calls add entries to the same list.
    if (result != null && result.body != null && !result.body.isEmpty()) {
      boolean hasDefaultCode = false;
      for (GetRegionCodesResponse.Body countryCodeBody : result.body) {
        CountryCode code = new CountryCode();
        // Only the region name is trimmed; the other fields are copied unchanged.
        code.setRegionName(countryCodeBody.region_name.trim());
        code.setRegionCode(countryCodeBody.region_code);
        code.setFlagUrl(countryCodeBody.flag_url);
        code.setPhoneCode(countryCodeBody.phone_code);
        // Only the value 1 counts as a default; any other value is stored as it is but leaves
        // hasDefaultCode false.
        if (countryCodeBody.is_default == 1) {
          hasDefaultCode = true;
        }
        code.setIsdefault(countryCodeBody.is_default);
        mCountryCodes.add(code);
      }

      //没有默认条目时将第一条设为默认
      if (!hasDefaultCode) {
        // The non-empty check guarantees an element exists. For example, entries A and B both with
        // is_default 0 make A, at index 0, the default; because the list accumulates across calls,
        // index 0 may hold an entry from an earlier call.
        mCountryCodes.get(0).setIsdefault(1);
      }
    }
  }

}
