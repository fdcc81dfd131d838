/*
 * Request named DeleteMergedDeviceMsg. Its body is a list with one entry per MergedDevMsgModel,
 * holding the device ID, merged-message ID and merge timestamp, in input order.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMergedDevMsgAbstractRequest extends V5BaseRequest {

    private List<DeleteMergedDevMsgAbstractRequest.Body> body;

    public DeleteMergedDevMsgAbstractRequest(List<MergedDevMsgModel> list) {
        // The request ID is fixed at 12345 here rather than taken from the caller.
        super("DeleteMergedDeviceMsg", 12345);
        this.body = new ArrayList<>();
        // An empty input list gives an empty body list; a null list throws NullPointerException
        // here.
        for (MergedDevMsgModel messageModel : list) {
            DeleteMergedDevMsgAbstractRequest.Body body = new DeleteMergedDevMsgAbstractRequest.Body();
            body.device_id = messageModel.device_id;
            body.merge_id = messageModel.merge_id;
            body.merge_time = messageModel.merge_time;
            this.body.add(body);
        }
    }

    public static class Body {
        public String device_id; // 设备ID,
        public String merge_id; // 聚合消息ID,
        public Long merge_time; // 聚合消息时间戳
    }
}
