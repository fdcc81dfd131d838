package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserOrderCloudAdd 的响应
 */
public class UserOrderCloudAddResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String details;
        public String exter_token;
        public String it_b_pay;
        public String notify_url;
        public String order_id;
        public String partner;
        public String seller_id;
        public String show_url;
        public String subject;
        public String total_fee;
    }
}
