/*
 * Builds a SetDeviceArea request whose body is a list of device id and area name pairs. The
 * constructor calls fillBody to turn each map entry into one pair.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 修改设备区域信息
 */

public class SetDeviceAreaRequest extends V5BaseRequest {

  private List<Body> body;

  public SetDeviceAreaRequest(int seqNo, Map<String, String> map) {
    super("SetDeviceArea", seqNo);
    fillBody(map);
  }

  /**
   * A null map yields an empty list rather than a null body. Pairs follow the map's key iteration
   * order, so a HashMap gives no fixed order. A null area value is copied as null.
   */
  private void fillBody(Map<String, String> map) {
    body = new ArrayList<>();
    if (map != null) {
      Set<String> set = map.keySet();
      if (set != null) {
        for (String deviceId : set) {
          String area = map.get(deviceId);
          Body area_body = new Body();
          area_body.device_id = deviceId;
          area_body.area_name = area;
          body.add(area_body);
        }

      }
    }
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public String area_name;
  }
}
