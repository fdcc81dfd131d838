/*
 * Request named GetMergedDevMsg. Its body carries only the ID of the merged message whose device
 * messages are wanted.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Description: 获取设备聚合消息
 */

public class GetMergedDevMsgRequest extends V5BaseRequest {

    private Body body;

    public GetMergedDevMsgRequest(int requestId, String merge_id) {
        super("GetMergedDevMsg", requestId);
        this.body = new Body();
        body.merge_id = merge_id;
    }

    public static class Body {
        public String merge_id; // 聚合消息ID,
    }
}
