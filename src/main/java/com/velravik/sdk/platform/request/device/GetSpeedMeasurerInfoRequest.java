/*
 * Builds a GetSpeedMeasurerInfo request whose body carries the list of device ids to be measured.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * desc : 测速仪设备信息请求.
 */

public class GetSpeedMeasurerInfoRequest extends V5BaseRequest {
  public Body body = new Body();

  public GetSpeedMeasurerInfoRequest(int seqNo, List<String> device_ids) {
    super("GetSpeedMeasurerInfo", seqNo);
    body = new Body();
    body.device_ids = device_ids;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public List<String> device_ids;//被要求测速的设备列表

    /**
     * Being private, this constructor can be called only from inside the enclosing request class.
     */
    private Body() {}
  }
}
