/*
 * Builds a GetProductConfig request. The field initializer creates the Body, and the constructor
 * then stores the caller's device id list in it by reference.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 获取设备的配置信息
 */

public class GetProductConfigRequest extends V5BaseRequest {

  private Body body = new Body();

  /**
   * 请求参数--设备id数组
   */
  public class Body {
    public List<String> device_ids;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public GetProductConfigRequest(int seqNo, List<String> device_ids) {
    super("GetProductConfig", seqNo);
    body.device_ids = device_ids;
  }
}
