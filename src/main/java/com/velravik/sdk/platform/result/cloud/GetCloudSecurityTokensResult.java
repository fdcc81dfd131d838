/*
 * Exposes the cloud security token list from the response, filled by createBy, which the
 * constructor calls.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;

import java.util.List;

/**
 * 获取云平台临时密钥
 */
public class GetCloudSecurityTokensResult extends PlatformApiResult<GetCloudSecurityTokensResponse> {

  public List<CloudSecurityToken> cloudSecurityTokens;

  public GetCloudSecurityTokensResult(GetCloudSecurityTokensResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetCloudSecurityTokensResponse response) {
    if(response != null){
      // Stores the response's list reference itself, so changes to either list show in both; a
      // null response leaves the field null.
      cloudSecurityTokens = response.body;
    }
  }

  public List<CloudSecurityToken> getCloudSecurityTokens() {
    return cloudSecurityTokens;
  }
}
