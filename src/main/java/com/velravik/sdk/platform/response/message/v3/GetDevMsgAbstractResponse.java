package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDevMsgAbstract 的响应
 */
public class GetDevMsgAbstractResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public GetDevMsgAbstractResponse.MsgInfo last_msg;
        public int unread_count;
    }

    public static class MsgInfo {
        public int alarm_level;
        public String alarm_raw_deviceid;
        public long alarm_time;
        public int att_flag;
        public String att_path;
        public String att_type;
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
