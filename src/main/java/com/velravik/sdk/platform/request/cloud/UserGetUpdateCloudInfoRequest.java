package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

/**
 * desc:用户续期云存时获取支付信息.
 */

public class UserGetUpdateCloudInfoRequest extends V3BaseRequest {

  public Body body;

  /**
   * @param seqNo seqNo
   * @param device_id device_id
   * @param edit_type 订单号
   * @param type 套餐id
   * @param total_space 总空间
   * @param time 使用时长
   * @param nums 数量
   * @param lang_type 国家代码  CN or US
   */
  public UserGetUpdateCloudInfoRequest(int seqNo, String device_id, String edit_type, int type,
                                       int total_space, int time, int nums, Country lang_type) {
    super("UserGetUpdateCloudInfo", seqNo);
    body = new Body();
    // The device id is sent in the field named id.
    body.id = device_id;
    // For a renewal the order id is expected to be empty, even though the parameter is named
    // edit_type.
    body.order_id = edit_type;  //订单号 对于续期这个空。
    body.service_id = type;
    body.space_size = total_space;
    body.time_len = time;
    body.num = nums;
    // Only the country abbreviation is sent, for example CN or US; a null Country throws here.
    body.country = lang_type.getAbbr();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String id;
    public String order_id;
    public int service_id;
    public int space_size;
    public int time_len;
    public int num;
    public String country;//CN US

    private Body() {}
  }
}
