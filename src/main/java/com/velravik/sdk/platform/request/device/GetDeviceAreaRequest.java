/*
 * Builds a GetDeviceArea request whose body wraps the caller's list of device ids.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 获取设备区域信息
 */

public class GetDeviceAreaRequest extends V5BaseRequest {

  private Body body = new Body();

  public GetDeviceAreaRequest(int seqNo, List<String> devices) {
    super("GetDeviceArea", seqNo);
    // The list is assigned by reference, so later changes the caller makes to it show up in the
    // body.
    body.device_ids = devices;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public List<String> device_ids;
  }
}
