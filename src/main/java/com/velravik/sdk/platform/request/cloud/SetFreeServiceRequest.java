/*
 * Builds a SetFreeService request whose body holds only the given package id. verifyParameters
 * accepts any value, including zero or negative ids.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * desc : 用户增加使用免费云存套餐的请求
 */

public class SetFreeServiceRequest extends V3BaseRequest {
  public Body body;

  public SetFreeServiceRequest(int seqNo, int package_id) {
    super("SetFreeService", seqNo);
    body = new Body();
    body.package_id = package_id;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public int package_id;

    private Body() {}
  }
}
