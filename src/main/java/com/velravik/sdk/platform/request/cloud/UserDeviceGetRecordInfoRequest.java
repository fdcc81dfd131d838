/*
 * Builds a request under the command string UserDeviceRecordInfo_v2. The device id, channel and
 * time are copied unchanged into the body.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * desc : 设备视频信息
 */

public class UserDeviceGetRecordInfoRequest extends V3BaseRequest {
  public Body body;

  public UserDeviceGetRecordInfoRequest(int seqNo, String device_id, int channel, long cur_time) {
    super("UserDeviceRecordInfo_v2", seqNo);
    body = new Body();
    body.device_id = device_id;
    // The channel argument is sent under the field name chan_no.
    body.chan_no = channel;
    body.cur_time = cur_time;

  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String device_id;
    public int chan_no;
    public long cur_time;

    private Body() {}
  }
}
