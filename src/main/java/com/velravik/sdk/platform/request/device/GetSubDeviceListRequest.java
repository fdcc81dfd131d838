/*
 * Builds a HubSubDeviceList request for one hub device, identified by its id.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * desc : 查询子设备列表信息.
 */

public class GetSubDeviceListRequest extends V5BaseRequest {
  public Body body;

  public GetSubDeviceListRequest(int seqNo, String deviceId) {
    // Paging is fixed at index 1 with count 65535, so callers cannot choose a page.
    super("HubSubDeviceList", seqNo, 1, 65535);
    body = new Body();
    body.hub_id = deviceId;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String hub_id;//hub设备自身的guid
  }
}
