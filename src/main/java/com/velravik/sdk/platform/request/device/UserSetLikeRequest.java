/*
 * Builds a UserSetLike request that marks or unmarks a device as a favorite.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.device.CollectionType;

/**
 * desc: 用户设置收藏设备请求(SDK.DMS.DEV).
 */

public class UserSetLikeRequest extends V3BaseRequest {

  public Body body;

  public UserSetLikeRequest(int seqNo, String deviceId, CollectionType active) {
    super("UserSetLike", seqNo);
    body = new Body();
    body.device_id = deviceId;
    // The action is sent as CollectionType.getNum(), so a null active argument throws
    // NullPointerException.
    body.active = active.getNum();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public int active;

    private Body() {}
  }
}
