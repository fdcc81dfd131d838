/*
 * Response for GetMergedDevMsg, tied to GetMergedDevMsgRequest through getRelateRequestClass. Its
 * body lists the device messages inside one merged message. GetMergedDevMsgResult copies each
 * field one to one into a DynamicMessage.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetMergedDevMsgResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetMergedDevMsgRequest> getRelateRequestClass() {
        return GetMergedDevMsgRequest.class;
    }

    public static class Body {
        /**
         * An int here; it becomes a string only in DynamicMessage.castToPushMsg.
         */
        public int msg_id;                     //消息ID，自增长
        public String push_id;
        public String device_id;
        public String reporter_name;           //上报者名(又称用户名)
        public String reporter_like_name;
        public String reporter_remark;

        public int state;
        public int msg_type;
        public String msg_title;
        public String msg_body;
        /**
         * Only the value 1 becomes true when GetMergedDevMsgResult converts this to hasAtt; any
         * other value gives false.
         */
        public int att_flag;                   //0 无 1 有
        public String att_type;                //"jpg"，"png"or"bmp"等
        public String att_path;                //URL路径
        /**
         * Converted the same way as att_flag: only 1 makes hasRecord true.
         */
        public int record_flag;                // 是否有视频
        public long start_time;                //视频开始时间戳
        public long time_len;                  //视频长度
        /**
         * A raw code that is mapped through RecordStoreSite only in castToPushMsg.
         */
        public int save_site;                  //存储位置
        public String save_path;               //存储路径
        public long create_time;               //创建时间
        public long alarm_time;                //事件发生时间
        public int alarm_level;
        public String alarm_raw_deviceid;      //告警源设备ID
        public int chan_no;
    }
}
