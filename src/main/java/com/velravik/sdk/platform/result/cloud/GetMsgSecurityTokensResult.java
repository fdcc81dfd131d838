/*
 * Exposes the message-cloud security tokens from the response; the constructor invokes createBy to
 * copy the body list.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;

import java.util.List;

/**
 * 获取消息云相关临时密钥
 */
public class GetMsgSecurityTokensResult extends PlatformApiResult<GetMsgSecurityTokensResponse> {

  public List<MsgSecurityToken> msgSecurityTokens;

  public GetMsgSecurityTokensResult(GetMsgSecurityTokensResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetMsgSecurityTokensResponse response) {
    if(response != null){
      // The field shares the response's list object; when the response is null it remains null.
      msgSecurityTokens = response.body;
    }
  }

  public List<MsgSecurityToken> getMsgSecurityTokens() {
    return msgSecurityTokens;
  }
}
