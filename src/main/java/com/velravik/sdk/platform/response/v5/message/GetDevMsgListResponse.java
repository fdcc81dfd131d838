package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDevMsgList 的响应
 */
public class GetDevMsgListResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public int alarm_level;
        public String alarm_raw_deviceid;
        public long alarm_time;
        public int att_flag;
        public String att_path;
        public String att_type;
        public int chan_no;
        public long create_time;
        public String device_id;
        public String msg_body;
        public String msg_id;
        public String msg_title;
        public int msg_type;
        public String push_id;
        public int record_flag;
        public String reporter_like_name;
        public String reporter_name;
        public String reporter_remark;
        public String save_path;
        public int save_site;
        public long start_time;
        public int state;
        public int time_len;
    }
}
