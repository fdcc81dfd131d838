package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetUserCloudInfo 的响应
 */
public class GetUserCloudInfoResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public int auto_pay;
        public int b_used;
        public int chan_no;
        public String cloud_bucket;
        public String cloud_id;
        public String cloud_url;
        public String country;
        public int cycle_days;
        public String cycle_id;
        public int dana_type;
        public String desc;
        public String device_id;
        public long expire_time;
        public String id;
        public String order_id;
        public String photo_param;
        public String photo_url;
        public int save_site;
        public String service_id;
        public String service_name;
        public int service_state;
        public int service_type;
        public String site_path;
        public int space_size;
        public long start_time;
        public int time_len;
        public int used_space_size;
    }
}
