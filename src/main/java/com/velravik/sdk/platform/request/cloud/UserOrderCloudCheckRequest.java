/*
 * Builds a UserOrderCloudCheck request carrying one trade record: the trade number, status, seller
 * and buyer ids and emails, notification time and type, and fee strings. Every value is copied as
 * given, and verifyParameters accepts anything.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.TradeStatus;

/**
 * desc : 更新贝宝的订单交易状态
 */

public class UserOrderCloudCheckRequest extends V3BaseRequest {

  public Body body;

  public UserOrderCloudCheckRequest(int seqNo, String out_trade_no, TradeStatus tradeStatus,
                                    String seller_id, String seller_email, String buyer_id,
                                    String buyer_email, String notify_time, String notify_type,
                                    String total_fee, String payment_fee) {
    super("UserOrderCloudCheck", seqNo);
    body = new Body();
    body.out_trade_no = out_trade_no;
    // Only the status is converted, through TradeStatus.getValue(). A null tradeStatus therefore
    // throws NullPointerException, while null string arguments pass through unchanged.
    body.trade_status = tradeStatus.getValue();
    body.seller_id = seller_id;
    body.seller_email = seller_email;
    body.buyer_id = buyer_id;
    body.buyer_email = buyer_email;
    body.notify_time = notify_time;
    body.notify_type = notify_type;
    // Both fees stay strings, so no parsing, rounding or currency formatting happens here.
    body.total_fee = total_fee;
    body.payment_fee = payment_fee;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String out_trade_no;
    public String trade_status;
    public String seller_id;
    public String seller_email;
    public String buyer_id;
    public String buyer_email;
    public String notify_time;
    public String notify_type;
    public String total_fee;
    public String payment_fee;

    private Body() {}
  }
}
