/*
 * Builds a "GetMsgSecurityTokens" body, a one-element list describing one message's stream and
 * play window, on the plain base request.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：GetMsgSecurityTokensRequest</P>
 */
public class GetMsgSecurityTokensRequest extends BaseRequest {


    public GetMsgSecurityTokensRequest(int requestId, String deviceId, long msgTime, int streamType) {
        super("GetMsgSecurityTokens", requestId);
        // The body is a list, not a Body object, and this constructor adds exactly one Request.
        body = new ArrayList<>();
        Request request = new Request();
        request.device_id = deviceId;
        request.msg_time = msgTime;
        request.type = streamType;

        request.play_start_time = msgTime;        //与msg_time一致
        // 200 * 1000 ms gives a window of 200 s that starts at msgTime.
        request.play_time_len = 200 * 1000;      //设置为200s

        body.add(request);
    }

    public List<Request> body;

    public class Request {
        public String device_id;
        public long msg_time;
        public int type;

        public long play_start_time;    // 与msg_time一致
        public long play_time_len;      // 毫秒

        /**
         * Sent as 1 for every request; no constructor argument sets it.
         */
        public int version = 1;
    }


    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body.
        return true;
    }
}
