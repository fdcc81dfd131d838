/*
 * Builds a UserOrderCloudAdd request that copies the device, service, order, space, duration,
 * count and country arguments straight into the body. No range checks are applied.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

/**
 * desc : 创建Danale云存服务订单.
 */

public class UserOrderCloudAddRequest extends V3BaseRequest {
  public Body body;


  public UserOrderCloudAddRequest(int seqNo, String deviceId, int serviceId, String pOrderId, int
      spaceSize, int timeLen, int num, Country country) {
    super("UserOrderCloudAdd", seqNo);
    body = new Body();
    // The deviceId argument is sent under the field name cloud_info_id.
    body.cloud_info_id = deviceId;
    body.service_id = serviceId;
    body.p_order_id = pOrderId;
    body.space_size = spaceSize;
    body.time_len = timeLen;
    body.num = num;
    // The country is sent as its getAbbr() string, so a null Country throws NullPointerException.
    body.country = country.getAbbr();

  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String cloud_info_id;
    public int service_id;
    public String p_order_id;
    public int space_size;
    public int time_len;
    public int num;
    public String country;

    private Body() {}
  }
}
