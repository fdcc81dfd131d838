/*
 * Collects the url of each manual entry in the response into a new list, in body order. The
 * constructor calls createBy, and a null body leaves urls null rather than empty.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAppManualUrlResult extends PlatformApiResult<GetAppManualUrlResponse> {

  public List<String> urls;

  public GetAppManualUrlResult(GetAppManualUrlResponse result) {
    super(result);
    createBy(result);
  }

  public List<String> getUrls() {
    return urls;
  }

  @Override
  public void createBy(GetAppManualUrlResponse result) {
    if (result.body != null) {
      // A fresh list is built on each call and replaces any earlier one; an empty body gives an
      // empty list.
      urls = new ArrayList<>();
      for (GetAppManualUrlResponse.Body body : result.body) {
        urls.add(body.url);
      }
    }
  }
}
