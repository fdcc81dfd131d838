/*
 * Response for GetMergedDevMsgAbstract, tied to its request through getRelateRequestClass. Its
 * body holds one summary entry per merged message.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetMergedDevMsgAbstractResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetMergedDevMsgAbstractRequest> getRelateRequestClass() {
        return GetMergedDevMsgAbstractRequest.class;
    }

    public static class Body {
        public String device_id;      //设备ID
        public String merge_id;       //聚合消息ID
        public long merge_time;       //聚合消息时间戳
        public int msg_count;         //聚合消息中的消息个数
        public int att_flag;          //是否有附件 0 无 1 有
        public String att_path;       //附件下载URL
        public int record_flag;       //聚合消息中是否有视频 0 无 1 有
        public long time_len;         //视频长度
        public String save_path;      //视频URL
        public int chan_no;           //通道号，0表示主通道
        /**
         * An array, because one merged message can span several types;
         * GetMergedDevMsgAbstractResult passes the array reference on as is.
         */
        public int[] msg_type;        //消息所属的类型,参照 MsgType 定义
    }
}
