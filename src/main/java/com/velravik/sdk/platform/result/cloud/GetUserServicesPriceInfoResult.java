/*
 * Wraps the total fee and currency of a user service price response in a UserServicePriceInfo.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;

public class GetUserServicesPriceInfoResult extends PlatformApiResult<GetUserServicePricesInfoResponse> {

  private UserServicePriceInfo info;

  /**
   * Only passes the response to the superclass; info stays null unless createBy is run or the
   * setter is used.
   */
  public GetUserServicesPriceInfoResult(GetUserServicePricesInfoResponse response) {
    super(response);
  }

  public UserServicePriceInfo getUserServicePriceInfo() {
    return info;
  }

  public void setUserServicePriceInfoList(UserServicePriceInfo info) {
    this.info = info;
  }

  @Override
  public void createBy(GetUserServicePricesInfoResponse response) {
    GetUserServicePricesInfoResponse.Body body = response.body;
    // A non-zero code or null body leaves info as it was; otherwise a new object replaces it.
    if (response.getCode() == 0 && body != null) {

      info = new UserServicePriceInfo();

      info.setTotalFee(body.total_fee);
      info.setCurrency(Currency.getCurrency(body.currency));

    }
  }
}
