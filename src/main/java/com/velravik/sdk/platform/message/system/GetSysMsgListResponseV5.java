/*
 * Data model for the system message list response. It holds a list of message entries whose
 * msg_body stays as raw Gson JSON, plus the share and pay shapes that the body is later parsed
 * into.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

import com.google.gson.JsonElement;

public class GetSysMsgListResponseV5 extends BaseResponse {

    public List<Body> body;

    public static class ShareMsgBody {
        public String device_id;
        public String device_name;
        public String sender_id;
        public String sender_name;
        public String receiver_name;
        public int action;
    }

    public static class PayMsgBody {
        public String plan_name;
        public String device_name;
        public int trial_duration;
        public String trial_duration_unit;
        public String pay_day;
        public String card_number;
        public String money;
        public String pay_method;
    }

    public class Body {

        public int msg_type;
        public String msg_id;
        public long create_time;
        public int is_read;
        public int status;
        /**
         * Kept as a JsonElement so each entry can be parsed into a type-specific class once
         * msg_type is known; the helpers read it as a string that holds JSON.
         */
        public JsonElement msg_body;
    }

    @Override
    public Class<GetSysMsgListRequestV5> getRelateRequestClass() {
        return GetSysMsgListRequestV5.class;
    }
}
