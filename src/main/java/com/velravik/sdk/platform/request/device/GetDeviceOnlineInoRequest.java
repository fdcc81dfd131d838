/*
 * Builds a request under the command string GetDeviceOnlineInfo whose body wraps the caller's
 * device id list.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * desc : 获取设备在线状态的请求
 */

public class GetDeviceOnlineInoRequest extends V5BaseRequest {

  private Body body = new Body();

  public GetDeviceOnlineInoRequest(int seqNo, List<String> deviceIds) {
    super("GetDeviceOnlineInfo", seqNo);
    // The list is assigned by reference, not copied.
    body.device_ids = deviceIds;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public List<String> device_ids;
  }
}
