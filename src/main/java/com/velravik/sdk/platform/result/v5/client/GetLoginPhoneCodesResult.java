/*
 * Converts each login phone-code entry into a CountryCode holding its default flag, flag URL,
 * phone code, region code and name. The constructor calls createBy, and a null body leaves the
 * list null.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetLoginPhoneCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetLoginPhoneCodesResult extends
    PlatformApiResult<GetLoginPhoneCodesResponse> {

  private List<CountryCode> regionCodes;

  public GetLoginPhoneCodesResult(GetLoginPhoneCodesResponse result) {
    super(result);
    createBy(result);
  }

  public List<CountryCode> getCountryCodes() {
    return regionCodes;
  }

  @Override
  public void createBy(GetLoginPhoneCodesResponse result) {
    if (result.body != null) {
      // A new list is built on each call, and its order follows the body.
      regionCodes = new ArrayList<CountryCode>();
      for (GetLoginPhoneCodesResponse.Body body : result.body) {
        CountryCode code = new CountryCode();
        code.setIsdefault(body.is_default);
        code.setFlagUrl(body.flag_url);
        code.setPhoneCode(body.phone_code);
        // The region code is taken from the body's phone_region value.
        code.setRegionCode(body.phone_region);
        code.setRegionName(body.region_name);
        regionCodes.add(code);
      }
    }
  }

}
