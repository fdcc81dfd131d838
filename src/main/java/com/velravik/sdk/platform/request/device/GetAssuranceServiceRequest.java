/*
 * Builds a GetAssuranceService request with the device guid in its body. It does not override
 * verifyParameters, so the base class version applies.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;

/**
 * 获取服务套餐的请求
 * 意外险套餐信息;包括获赠资格/剩余资格/服务套餐描述/服务套餐链接/服务时间
 * 由于涉及获赠资格等信息，需登录后操作
 */

public class GetAssuranceServiceRequest extends V5BaseRequest {

  /**
   * A top-level field next to body, fixed to the AppType.ANDROID number for every instance.
   */
  public int app_type = AppType.ANDROID.getNum();
  public Body body;

  public GetAssuranceServiceRequest(int seqNo, String deviceId) {
    super("GetAssuranceService", seqNo);
    body = new Body();
    body.device_guid = deviceId;
  }

  public class Body {
    public String device_guid;
  }
}
