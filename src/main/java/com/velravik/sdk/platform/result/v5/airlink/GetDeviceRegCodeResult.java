/*
 * Extracts the registration code from a device registration-code response. The constructor calls
 * createBy, and a null body leaves checkCode null, so getCheckCode then returns null.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;

import java.io.Serializable;

public class GetDeviceRegCodeResult extends PlatformApiResult<GetDeviceRegCodeResponse> implements Serializable {

  public String checkCode;
  public byte[] serialWifiInfo = null;

  public GetDeviceRegCodeResult(GetDeviceRegCodeResponse result) {
    super(result);
    createBy(result);
  }

  public String getCheckCode() {
    return checkCode;
  }

  @Override
  public void createBy(GetDeviceRegCodeResponse result) {
    GetDeviceRegCodeResponse.Body body = result.body;
    if (body != null) {
      checkCode = body.reg_code;
    }
  }
}
