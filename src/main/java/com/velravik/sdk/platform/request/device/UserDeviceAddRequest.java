/*
 * Builds a UserDeviceAdd request that binds a device with a nickname, core code, core info and
 * subscription value. It also records the configured API type number in the top-level app_core
 * field.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * desc: 用户添加设备(设备绑定)请求(SDK.DMS.DEV).
 */

public class UserDeviceAddRequest extends V5BaseRequest {

  public int app_core;// 取自当前配置的 ApiType
  public Body body;

  public UserDeviceAddRequest(int seqNo,
                              String deviceId,
                              String likename,
                              String coreCode,
                              String coreInfo,
                              int subscription) {
    super("UserDeviceAdd", seqNo);
    body = new Body();
    body.device_id = deviceId;
    body.like_name = likename;
    // coreInfo is sent under the field name location, while coreCode goes to core_code.
    body.location = coreInfo;
    body.core_code = coreCode;
    body.subscription = subscription;
    // Read once, when the request is built, from the global Velravik builder. A later change to
    // the configured ApiType does not affect a request that already exists.
    app_core = Velravik.get().getBuilder().getApiType().getNum();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public String like_name;
    public String location;
    public String core_code;
    public int subscription;

    private Body() {}
  }
}
