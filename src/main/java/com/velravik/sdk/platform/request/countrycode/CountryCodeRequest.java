/*
 * Builds a GetRegionCodes request on V5BaseRequest whose body carries the app language value.
 */
package com.velravik.sdk.platform.request.countrycode;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

/**
 * desc : 获取国家区号.
 */

public class CountryCodeRequest extends V5BaseRequest {

  public Body body;

  public CountryCodeRequest(int seqNo, Language language) {
    super("GetRegionCodes", seqNo);
    body = new Body();
    body.app_lang = language.getValue();
    // ipaddr is set to an empty string rather than left null, and no constructor argument can
    // change it.
    body.ipaddr = "";
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String ipaddr;
    public String app_lang;
  }
}
