/*
 * Records whether a push metadata report succeeded. createBy sets ret to true only when the
 * response code is exactly 0, and getReportedResult returns that flag.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportPushMetaDataResult extends PlatformApiResult<BaseResponse> {

  public boolean ret;

  public ReportPushMetaDataResult(BaseResponse result) {
    super(result);
  }

  @Override
  public void createBy(BaseResponse result) {
    this.ret = result.getCode() == 0;
  }

  public boolean getReportedResult() {
    return ret;
  }
}
