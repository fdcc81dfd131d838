/*
 * Builds a "GetMsgStatusByDay" request for a list of devices, one message type and a span of days
 * counted forward from a start time; BaseRequest gets the name and the request type.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public class GetMsgStatusByDayRequest extends BaseRequest {

    public Body body;

    public GetMsgStatusByDayRequest(int requestType, List<String> deviceIds, PushMsgType msgType, long startTime,
                                    int dayCount) {
        super("GetMsgStatusByDay", requestType);
        body = new Body();
        body.device_ids = deviceIds;
        body.day_count = dayCount;
        body.start_time = startTime;
        // Keeps the enum's number rather than the enum itself, so a null msgType throws
        // NullPointerException here before the request is complete.
        body.msg_type = msgType.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        /**
         * 设备id
         */
        public List<String> device_ids;
        /** 消息类型号 */
        public int msg_type;
        /** 获取天数，从start_time开往后查询 */
        public int day_count;
        public long start_time;
    }

}
