/*
 * Builds a UserDeviceDetailInfo request holding one device id. verifyParameters is not overridden
 * here.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * desc : 获取用户设备详细信息的请求
 */
public class UserDeviceDetailInfoRequest extends V5BaseRequest {
  public Body body;

  public UserDeviceDetailInfoRequest(int seqNo, String deviceId) {
    super("UserDeviceDetailInfo", seqNo);
    body = new Body();
    body.device_id = deviceId;
  }

  public class Body {
    public String device_id;
  }
}
