/*
 * Reads the demo video address from the response body, with the constructor calling createBy.
 * getVideo_address returns null whenever the response or its body was null.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;

/**
 * 获取演示视频地址
 */
public class GetDemoVideoAddressResult extends PlatformApiResult<GetDemoVideoAddressResponse> {

  private String video_address;

  public GetDemoVideoAddressResult(GetDemoVideoAddressResponse result) {
    super(result);
    createBy(result);
  }

  public String getVideo_address() {
    return video_address;
  }

  @Override
  public void createBy(GetDemoVideoAddressResponse result) {
    if (result != null && result.body != null) {
      // Guards both the response and its body.
      video_address = result.body.video_address;
    }
  }
}
