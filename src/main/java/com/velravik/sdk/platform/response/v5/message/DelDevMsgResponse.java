/*
 * Response for deleting a device's messages: it carries an empty body object and names
 * DelDevMsgRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;

/**
 * 删除对应设备的相关消息响应
 */
public class DelDevMsgResponse extends BaseResponse {

  public Body body = new Body();

  public class Body {
  }

  @Override
  public Class<DelDevMsgRequest> getRelateRequestClass() {
    return DelDevMsgRequest.class;
  }
}
