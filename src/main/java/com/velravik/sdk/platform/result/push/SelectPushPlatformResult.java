/*
 * Holds the platform ids from a push-platform selection response. createBy assigns the body's
 * use_platform array, and getPlatform returns that same array object.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

public class SelectPushPlatformResult extends PlatformApiResult<SelectPushPlatformResponse> {
  /**
   * 当前选择 的推送平台
   */
  public int[] use_platform;

  public SelectPushPlatformResult(SelectPushPlatformResponse result) {
    super(result);
  }

  public int[] getPlatform() {
    return use_platform;
  }

  @Override
  public void createBy(SelectPushPlatformResponse result) {
    // A null response leaves use_platform unchanged, which is null if it was never set.
    if (result != null) {
      use_platform = result.body.use_platform;
    }
  }
}
