/*
 * Turns a push-status response into a PushStatus value, starting from CLOSE; createBy maps the
 * body's status code through PushStatus.getPushStatus.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {

  private PushStatus status = PushStatus.CLOSE;

  public GetMsgPushStatusResult(GetMsgPushStatusResponse result) {
    super(result);
  }

  public PushStatus getPushStatus() {
    return status;
  }

  @Override
  public void createBy(GetMsgPushStatusResponse result) {
    // A null response leaves the previous status in place, which is CLOSE if nothing was set
    // before.
    if (result != null) {
      status = PushStatus.getPushStatus(result.body.status);
    }
  }
}
