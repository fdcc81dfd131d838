/*
 * Builds a SwapUserServicesPrice request that carries an amount plus source and target currencies.
 * The body fields are set once in the constructor.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Currency;

/**
 * desc : 用户可购套餐货币兑换请求
 */

public class SwapUserServicesPriceRequest extends V3BaseRequest {
  public Body body;

  public SwapUserServicesPriceRequest(int seqNo, float total_free, Currency currency,
                                      Currency to_currency) {
    super("SwapUserServicesPrice", seqNo);
    body = new Body();
    // The total_free argument is stored in the field named total_fee.
    body.total_fee = total_free;
    // Both currencies are sent as their getName() strings, so a null Currency throws
    // NullPointerException here.
    body.currency = currency.getName();
    body.to_currency = to_currency.getName();
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public float total_fee;
    public String currency;
    public String to_currency;

    private Body() {}
  }
}
