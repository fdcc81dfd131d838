/*
 * Copies the currency and total fee of the update-cloud-info response into a UserServicePriceInfo
 * through createBy.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;

public class UserGetUpdateCloudInfoResult extends PlatformApiResult<UserGetUpdateCloudInfoResponse> {

  private UserServicePriceInfo userServicePriceInfo;

  public UserGetUpdateCloudInfoResult(UserGetUpdateCloudInfoResponse response) {
    // Leaves userServicePriceInfo null; it is set only by createBy or by the setter.
    super(response);
  }

  public UserServicePriceInfo getUserServicePriceInfo() {
    return userServicePriceInfo;
  }

  public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo) {
    this.userServicePriceInfo = userServicePriceInfo;
  }

  @Override
  public void createBy(UserGetUpdateCloudInfoResponse response) {
    UserGetUpdateCloudInfoResponse.Body body = response.body;
    // Reading response.body first means a null response throws; a non-zero code or missing body
    // keeps any earlier price info, and success replaces it with a fresh object.
    if (response.getCode() == 0 && body != null) {

      userServicePriceInfo = new UserServicePriceInfo();

      userServicePriceInfo.setCurrency(Currency.getCurrency(body.currency));
      userServicePriceInfo.setTotalFee(body.total_fee);

    }
  }
}
