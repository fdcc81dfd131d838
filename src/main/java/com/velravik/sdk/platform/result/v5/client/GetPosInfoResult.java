/*
 * Wraps each position entry of the response in a LocationBaseInfo built from its location, IP
 * address and address, keeping the body's order. The constructor calls createBy.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *获取设备地点信息
 */
public class GetPosInfoResult extends PlatformApiResult<GetPosInfoResponse> {

  public List<LocationBaseInfo> locationBaseInfos;

  public GetPosInfoResult(GetPosInfoResponse result) {
    super(result);
    createBy(result);
  }

  public List<LocationBaseInfo> getLocationBaseInfos() {
    return locationBaseInfos;
  }

  @Override
  public void createBy(GetPosInfoResponse result) {
    List<GetPosInfoResponse.Body> body = result.body;
    // A null body leaves locationBaseInfos null; an empty body gives an empty list, and each call
    // replaces the previous list.
    if (body != null) {
      locationBaseInfos = new ArrayList<LocationBaseInfo>();
      for (GetPosInfoResponse.Body b : body) {
        LocationBaseInfo info  = new LocationBaseInfo(b.location, b.ipaddr, b.address);
        locationBaseInfos.add(info);
      }
    }
  }
}
