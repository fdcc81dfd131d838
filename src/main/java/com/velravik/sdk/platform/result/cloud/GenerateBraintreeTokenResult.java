/*
 * Holds the Braintree client token and customer id taken from the response body; the constructor
 * fills both by calling createBy right after the superclass constructor.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse;

/**
 * BrainTree支付生成token
 */
public class GenerateBraintreeTokenResult extends PlatformApiResult<GenerateBraintreeTokenResponse> {

  public String customer_id;
  public String braintreeToken;

  public GenerateBraintreeTokenResult(GenerateBraintreeTokenResponse response) {
    super(response);
    createBy(response);
  }

  public String getCustomerId() {
    return customer_id;
  }

  public String getBraintreeToken() {
    return braintreeToken;
  }

  @Override
  public void createBy(GenerateBraintreeTokenResponse response) {
    // A null response leaves both fields null; a non-null response with a null body throws
    // NullPointerException.
    if (response != null){
      GenerateBraintreeTokenResponse.Body body = response.body;
      braintreeToken = body.token;
      customer_id = body.customer_id;
    }
  }
}
