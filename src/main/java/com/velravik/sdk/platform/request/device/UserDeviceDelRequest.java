/*
 * Builds a UserDeviceDel request whose body holds only the id of the device to remove.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * desc: 用户删除设备请求(SDK.DMS.DEV).
 */

public class UserDeviceDelRequest extends V3BaseRequest {

  public Body body;

  public UserDeviceDelRequest(int seqNo, String deviceId) {
    super("UserDeviceDel", seqNo);
    body = new Body();
    body.device_id = deviceId;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;

    private Body() {}
  }
}
