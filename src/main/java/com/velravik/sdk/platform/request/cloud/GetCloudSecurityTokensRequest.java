package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 生成访问云存储录像的临时凭证；调用方填写内层 Request
 */
public class GetCloudSecurityTokensRequest extends V5BaseRequest {

    public Request body;

    public GetCloudSecurityTokensRequest(int requestId, Request request) {
        super("GetCloudSecurityTokens", requestId);
        body = request;
    }

    public static class Request {
        public String device_id;
        public int chan_no;
        public long cur_time;
        public int num;
        public String prefix;
        public List<String> items;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setChan_no(int chan_no) {
            this.chan_no = chan_no;
        }

        public void setCur_time(long cur_time) {
            this.cur_time = cur_time;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
