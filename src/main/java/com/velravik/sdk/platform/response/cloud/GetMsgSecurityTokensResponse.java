package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;

import java.util.List;

/**
 * GetMsgSecurityTokens 的响应
 */
public class GetMsgSecurityTokensResponse extends BaseResponse {

    public List<MsgSecurityToken> body;
}
