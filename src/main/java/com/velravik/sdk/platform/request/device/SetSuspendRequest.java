/*
 * Builds a SetSuspend request carrying a device id and the numeric level taken from
 * SuspendLevel.getLevel().
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

/**
 * desc : 设备防盗撤防的请求
 */

public class SetSuspendRequest extends V5BaseRequest {


  private Body body = new Body();

  public SetSuspendRequest(int seqNo, String deviceId, SuspendLevel level) {
    super("SetSuspend", seqNo);
    body.device_id = deviceId;
    // A null level throws NullPointerException here.
    body.level = level.getLevel();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public int level;
  }
}
