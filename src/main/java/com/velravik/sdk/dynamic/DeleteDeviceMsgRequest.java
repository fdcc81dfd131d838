/*
 * Request named DeleteDeviceMsg. Its body carries one device ID, one merged-message ID and the
 * creation timestamps of the device messages to delete.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Description:根据时间戳删除特定设备特定聚合信息内的设备消息
 */

public class DeleteDeviceMsgRequest extends V5BaseRequest {
    private Body body;
    public DeleteDeviceMsgRequest(int requestId, String device_id, String merge_id, List<Long> create_times) {
        super("DeleteDeviceMsg", requestId);
        this.body = new Body();
        body.device_id = device_id;
        body.merge_id = merge_id;
        // The caller's list reference is stored, not copied, so later changes to that list change
        // the request body.
        body.create_times = create_times;
    }

    public class Body {
        public String device_id;      //设备ID,
        public String merge_id;       //聚合消息ID,
        public List<Long> create_times;  //设备消息时间戳列表
    }
}
