/*
 * Turns the first body entry's is_existed list into a boolean array in which a value of 1 means
 * true, e.g. [1, 0, 1] gives [true, false, true].
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;

import java.util.List;

public class GetRecordPeriodResult extends PlatformApiResult<GetRecordPeriodResponse> {

  private boolean[] recordExisted;

  public GetRecordPeriodResult(GetRecordPeriodResponse response) {
    super(response);
    createBy(response);
  }

  public boolean[] getResult() {
    return recordExisted;
  }

  @Override
  public void createBy(GetRecordPeriodResponse response) {
    // Only the first body element is read; a null or empty body throws, and a null or empty list
    // leaves the array null.
    List<Integer> isExists = response.body.get(0).is_existed;
    if (isExists != null && isExists.size() > 0) {
      recordExisted = new boolean[isExists.size()];
      for (int i = 0; i < isExists.size(); i++) {
        this.recordExisted[i] = (isExists.get(i) == 1);
      }
    }
  }
}
