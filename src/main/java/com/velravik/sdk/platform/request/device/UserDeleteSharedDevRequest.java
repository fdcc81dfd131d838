/*
 * Builds a request under the command string UserDeviceShareDel whose body holds only the device
 * id. verifyParameters accepts any id.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * desc : 删除分享设备的请求
 */

public class UserDeleteSharedDevRequest extends V3BaseRequest {
  public Body body;

  public UserDeleteSharedDevRequest(int seqNo, String deviceId) {
    super("UserDeviceShareDel", seqNo);
    body = new Body();
    body.device_id = deviceId;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
  }
}
