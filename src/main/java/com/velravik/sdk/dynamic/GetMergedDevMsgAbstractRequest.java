/*
 * Request named GetMergedDevMsgAbstract. Its body carries the device ID, the message type, the
 * starting timestamp end_time and the message count total_num, all copied unchanged from the
 * constructor.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Description: 获取设备聚合消息的摘要信息
 */

public class GetMergedDevMsgAbstractRequest extends V5BaseRequest {

    private Body body;

    public GetMergedDevMsgAbstractRequest(int requestId, String device_id, int msg_type, long end_time, int total_num) {
        super("GetMergedDevMsgAbstract", requestId);
        this.body = new Body();
        body.device_id = device_id;
        body.msg_type = msg_type;
        body.end_time = end_time;
        body.total_num = total_num;
    }

    public static class Body {
        public String device_id; // 设备ID,
        public int msg_type; // 消息所属的类型,参照 MsgType 定义
        public long end_time; // 时间戳,表示从该时间开始算起
        public int total_num; // 消息条数
    }
}
