/*
 * Decodes the Base64 serial Wi-Fi configuration in a response into raw bytes and keeps the check
 * code that comes with it. The constructor runs createBy right away.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;

import java.io.Serializable;

/**
 * 获取设备Wifi配置信息
 * 返回：Base64解码后的配置数据
 */
public class GetSerialWifiInfoResult extends PlatformApiResult<GetSerialWifiInfoResponse> implements Serializable {

  public String checkCode;
  public byte[] serialWifiInfo = null;

  public GetSerialWifiInfoResult(GetSerialWifiInfoResponse result) {
    super(result);
    createBy(result);
  }

  public String getCheckCode() {
    return checkCode;
  }

  public byte[] getSerialWifiInfo() {
    return serialWifiInfo;
  }

  @Override
  public void createBy(GetSerialWifiInfoResponse result) {
    GetSerialWifiInfoResponse.Body body = result.body;
    if (body != null) {
      // Uses Base64.DEFAULT decoding; a null body leaves both serialWifiInfo and checkCode null.
      serialWifiInfo = Base64.decode(body.serial_data, Base64.DEFAULT);
      checkCode = body.check_code;
    }
  }
}
