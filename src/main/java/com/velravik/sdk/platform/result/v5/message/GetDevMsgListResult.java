/*
 * Converts a device message list response into a list of PushMsg objects, one per body entry, in
 * response order. The constructor calls createBy after the base constructor. No entries are
 * filtered out. When the body is null, getMsgs returns null rather than an empty list.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgListResult extends PlatformApiResult<GetDevMsgListResponse> {

    private List<PushMsg> msgs;

    public GetDevMsgListResult(GetDevMsgListResponse response) {
        super(response);
        createBy(response);
    }

    public List<PushMsg> getMsgs() {
        return msgs;
    }

    @Override
    public void createBy(GetDevMsgListResponse response) {
        if (null != response.body) {
            // A new list is built on each call, so running createBy again replaces earlier
            // messages rather than adding to them.
            msgs = new ArrayList<>();
            for (GetDevMsgListResponse.Body body : response.body) {
                // The mapping matches GetDevMsgAbstractResult.msgInfo2PushMsg and additionally
                // sets the channel from chan_no. Flags treat any non-zero value as true; for
                // example, att_flag 2 gives hasAttachment true and record_flag 0 gives hasRecord
                // false.
                PushMsg msg = new PushMsg();
                msg.setMsgId(String.valueOf(body.msg_id)); // 消息Id
                msg.setPushId(body.push_id); // 非窗口消息id
                msg.setDeviceId(body.device_id); // 消息发生在哪个设备下
                msg.setReporterAcc(body.reporter_name); // 上报消息的账号名
                msg.setReporterAccLikeName(body.reporter_like_name); // 上报消息的账号昵称
                msg.setReporterAccRemark(body.reporter_remark); // 上报消息账号的备注
                msg.setDoorBellAction(body.state);// 门铃事件状态
                msg.setMsgType(PushMsgType.getMsgType(body.msg_type)); // 消息类型
                msg.setMsgTitle(body.msg_title); // 消息标题
                msg.setMsgBody(body.msg_body); // 消息描述
                msg.setHasAttachment(body.att_flag != 0); // 是否有附件 1 –是 0 –否.
                msg.setAttType(body.att_type); // 附件类型 如果是窗口录像消息 则att_type表示可能的录制结果（1表示正常结束录制，0表示未能完成录制）
                msg.setAttPath(body.att_path); // 附件为某张图片md5值
                msg.setHasRecord(body.record_flag != 0); // 是否有录像 1 –是 0 –否.
                msg.setRecordStartTime(body.start_time); // 录像开始时间
                msg.setRecordTimeLen(body.time_len); // 录像时长
                msg.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site)); // 录像存储位置
                msg.setRecordPath(body.save_path); // 录像路径
                msg.setCreateTime(body.create_time); // 消息创建时间
                msg.setAlarmTime(body.alarm_time);
                msg.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
                msg.setAlarmDeviceId(body.alarm_raw_deviceid); // 原始设备id
                // 消息的通道id
                msg.setChannel(body.chan_no);
                msgs.add(msg);
            }
        }
    }
}
