/*
 * Builds a MyAllDeviceList request. The index and count arguments go to the base constructor.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * desc: 查询用户设备列表请求.
 */

public class UserDeviceListRequest extends V5BaseRequest {

  public Body body;

  public UserDeviceListRequest(int seqNo, int index, int count) {
    super("MyAllDeviceList", seqNo, index, count);
    body = new Body();
    // The body always asks for size 65535 starting at offset 0, whatever index and count the
    // caller passed.
    body.size = 65535;
    body.offset = 0;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public int size;
    public int offset;

    private Body() {}
  }
}
