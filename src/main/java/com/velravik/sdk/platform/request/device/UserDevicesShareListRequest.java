/*
 * Builds a UserDevicesShareList request for several devices at once, with index and count passed
 * to the base for paging.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * desc: 获取多个设备的分享信息.
 */

public class UserDevicesShareListRequest extends V3BaseRequest {

  public Body body;

  public UserDevicesShareListRequest(int seqNo, List<String> deviceIdList, int index, int count) {
    super("UserDevicesShareList", seqNo, index, count);
    body = new Body();
    // The device id list is stored by reference, not copied.
    body.device_ids = deviceIdList;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public List<String> device_ids;

    private Body() {}
  }
}
