/*
 * Builds a web playback URL string from the server, port, path and param of the response body
 * entries.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;

import java.util.List;

/**
 * 获取录像回放的web url
 */
public class GetWebPlayUrlResult extends PlatformApiResult<GetWebPlayUrlResponse> {

  private String url;

  public GetWebPlayUrlResult(GetWebPlayUrlResponse response) {
    super(response);
  }

  public String getUrl() {
    return url;
  }

  @Override
  public void createBy(GetWebPlayUrlResponse response) {
    List<GetWebPlayUrlResponse.Body> bodys = response.body;
    if (bodys != null){
      for (GetWebPlayUrlResponse.Body body : bodys) {
        // Each entry overwrites url, so the last one wins; server s, port 80, path p and param q
        // give s:80/p/q.
        url = body.server + ":" + body.port + "/" + body.path + "/" + body.param;
      }

    }
  }
}
