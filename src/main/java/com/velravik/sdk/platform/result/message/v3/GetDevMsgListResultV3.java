/*
 * Turns a device message list response into PushMsg objects, one per body entry, in response
 * order. createBy stores them and getMsgs reads them back. The field mapping matches the abstract
 * result's converter, plus the channel number taken from chan_no.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgListResultV3 extends PlatformApiResult<GetDevMsgListResponseV3> {
    /**
     * Null until createBy runs with a non-null body; an empty body gives an empty list.
     */
    private List<PushMsg> msgs;

    public GetDevMsgListResultV3(GetDevMsgListResponseV3 response) {
        super(response);
    }

    public List<PushMsg> getMsgs() {
        return this.msgs;
    }

    @Override
    public void createBy(GetDevMsgListResponseV3 response) {
        List<GetDevMsgListResponseV3.Body> body = response.body;
        // A null body leaves msgs untouched, so after a first call with null, getMsgs keeps
        // returning null.
        if(body != null) {
            msgs = new ArrayList<>();
            for (GetDevMsgListResponseV3.Body msgItem : body) {
                PushMsg pushMsg = new PushMsg();
                // msg_id is stored in its decimal string form, e.g. 1005 becomes "1005".
                pushMsg.setMsgId(String.valueOf(msgItem.msg_id));
                pushMsg.setPushId(msgItem.push_id);
                pushMsg.setDeviceId(msgItem.device_id);
                pushMsg.setReporterAcc(msgItem.reporter_name);
                pushMsg.setReporterAccLikeName(msgItem.reporter_like_name);
                pushMsg.setReporterAccRemark(msgItem.reporter_remark);
                pushMsg.setDoorBellAction(msgItem.state);
                // Type, record site and alarm level are stored as the values their lookup helpers
                // return for the raw codes.
                pushMsg.setMsgType(PushMsgType.getMsgType(msgItem.msg_type));
                pushMsg.setMsgTitle(msgItem.msg_title);
                pushMsg.setMsgBody(msgItem.msg_body);
                // att_flag and record_flag are both read as booleans, where any nonzero value
                // means true, e.g. 2 gives true.
                pushMsg.setHasAttachment(msgItem.att_flag != 0);
                pushMsg.setAttType(msgItem.att_type);
                pushMsg.setAttPath(msgItem.att_path);
                pushMsg.setHasRecord(msgItem.record_flag != 0);
                pushMsg.setRecordStartTime(msgItem.start_time);
                pushMsg.setRecordTimeLen(msgItem.time_len);
                pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(msgItem.save_site));
                pushMsg.setRecordPath(msgItem.save_path);
                pushMsg.setCreateTime(msgItem.create_time);
                pushMsg.setAlarmTime(msgItem.alarm_time);
                pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msgItem.alarm_level));
                pushMsg.setAlarmDeviceId(msgItem.alarm_raw_deviceid);
                pushMsg.setChannel(msgItem.chan_no);
                msgs.add(pushMsg);
            }
        }
    }
}
