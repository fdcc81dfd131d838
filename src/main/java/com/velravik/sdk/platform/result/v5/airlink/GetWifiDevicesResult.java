/*
 * Exposes the device ids reported by a Wi-Fi device query. createBy runs from the constructor and
 * stores the body's devices list itself rather than a copy, so both refer to the same list object.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import java.util.List;

/**
 * 获取设备当前在线的局域网的设备列表
 *
 */
public class GetWifiDevicesResult extends PlatformApiResult<GetWifiDevicesResponse>{

  private List<String> deviceIds;

  public GetWifiDevicesResult(GetWifiDevicesResponse result) {
    super(result);
    createBy(result);
  }

  public List<String> getDeviceIdsInWifi() {
    return deviceIds;
  }

  @Override
  public void createBy(GetWifiDevicesResponse result) {
    GetWifiDevicesResponse.Body body = result.body;
    // A null body leaves deviceIds null.
    if (body != null) {
      deviceIds = body.devices;
    }
  }
}
