package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;

import java.util.List;

/**
 * GetCloudSecurityTokens 的响应
 */
public class GetCloudSecurityTokensResponse extends BaseResponse {

    public List<CloudSecurityToken> body;
}
