/*
 * Maps each entry of a current-region response to a RegionCode, copying the flag URL, IP address,
 * location, phone codes, region code and name field by field. The constructor calls createBy; a
 * null body leaves regionCodes null, while an empty body gives an empty list.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.RegionCode;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentRegionCodeResult extends PlatformApiResult<GetCurrentRegionCodeResponse> {

  private List<RegionCode> regionCodes;

  public GetCurrentRegionCodeResult(GetCurrentRegionCodeResponse result) {
    super(result);
    createBy(result);
  }

  public List<RegionCode> getRegionCodes() {
    return regionCodes;
  }

  @Override
  public void createBy(GetCurrentRegionCodeResponse result) {
    if (result.body != null) {
      // The list is rebuilt on each call, so a later createBy replaces it rather than extending
      // it; entries keep the body's order.
      regionCodes = new ArrayList<>();
      for (GetCurrentRegionCodeResponse.Body body : result.body) {
        RegionCode code = new RegionCode();
        code.setFlag_url(body.flag_url);
        code.setIpaddr(body.ipaddr);
        code.setLocation(body.location);
        code.setPhone_code(body.phone_code);
        code.setPhone_code_lan(body.phone_code_lan);
        code.setRegion_code(body.region_code);
        code.setRegion_name(body.region_name);
        regionCodes.add(code);
      }
    }
  }
}
