/*
 * Builds a UserDeviceEdit request carrying a device id and its new nickname. No checks are made on
 * either value.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * desc : 用户设备编辑(修改设备别名)
 */

public class UserDeviceEditRequest extends V3BaseRequest {

  public Body body;

  public UserDeviceEditRequest(int seqNo, String deviceId, String likename) {
    super("UserDeviceEdit", seqNo);
    body = new Body();
    body.like_name = likename;
    body.device_id = deviceId;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public String like_name;

    private Body() {}
  }
}
