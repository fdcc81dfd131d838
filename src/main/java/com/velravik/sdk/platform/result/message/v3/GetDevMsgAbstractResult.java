/*
 * Builds one summary per device from a message-abstract response. For every body entry, createBy
 * converts its last_msg into a PushMsg and records that entry's unread count and device id. The
 * three lists are filled in lockstep, so index i in each list refers to the same entry. Unlike the
 * other result classes here, the constructor calls createBy itself, so the getters are filled as
 * soon as the object exists.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgAbstractResult extends PlatformApiResult<GetDevMsgAbstractResponse> {
    /**
     * msgs, unreadCountList and deviceIdList share indexes; all three stay null when the response
     * body is null.
     */
    private List<PushMsg> msgs;
    private List<Integer> unreadCountList;
    private List<String> deviceIdList;

    public GetDevMsgAbstractResult (GetDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Copies one MsgInfo field by field into a new PushMsg; msgInfo must not be null, because the
     * first line reads msg_id from it.
     */
    private PushMsg msgInfo2PushMsg(GetDevMsgAbstractResponse.MsgInfo msgInfo) {
        PushMsg pushMsgAbstract = new PushMsg();
        // The numeric id becomes a string, e.g. 42 becomes "42".
        pushMsgAbstract.setMsgId(String.valueOf(msgInfo.msg_id));
        pushMsgAbstract.setPushId(msgInfo.push_id);
        pushMsgAbstract.setDeviceId(msgInfo.device_id);
        pushMsgAbstract.setReporterAcc(msgInfo.reporter_name);
        pushMsgAbstract.setReporterAccLikeName(msgInfo.reporter_like_name);
        pushMsgAbstract.setReporterAccRemark(msgInfo.reporter_remark);
        pushMsgAbstract.setDoorBellAction(msgInfo.state);
        // The raw msg_type code is mapped through PushMsgType, just as save_site and alarm_level
        // go through their own lookups below.
        pushMsgAbstract.setMsgType(PushMsgType.getMsgType(msgInfo.msg_type));
        pushMsgAbstract.setMsgTitle(msgInfo.msg_title);
        pushMsgAbstract.setMsgBody(msgInfo.msg_body);
        // Any nonzero att_flag counts as true, and record_flag below follows the same rule.
        pushMsgAbstract.setHasAttachment(msgInfo.att_flag != 0);
        pushMsgAbstract.setAttType(msgInfo.att_type);
        pushMsgAbstract.setAttPath(msgInfo.att_path);
        pushMsgAbstract.setHasRecord(msgInfo.record_flag != 0);
        pushMsgAbstract.setRecordStartTime(msgInfo.start_time);
        pushMsgAbstract.setRecordTimeLen(msgInfo.time_len);
        pushMsgAbstract.setRecordSite(RecordStoreSite.getRecordStoreSite(msgInfo.save_site));
        pushMsgAbstract.setRecordPath(msgInfo.save_path);
        pushMsgAbstract.setCreateTime(msgInfo.create_time);
        pushMsgAbstract.setAlarmTime(msgInfo.alarm_time);
        pushMsgAbstract.setAlarmLevel(AlarmLevel.getAlarmLevel(msgInfo.alarm_level));
        pushMsgAbstract.setAlarmDeviceId(msgInfo.alarm_raw_deviceid);
        return pushMsgAbstract;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public List<PushMsg> getPushMsgAbstractList() {
        return this.msgs;
    }

    public List<Integer> getUnreadCountList() {
        return unreadCountList;
    }

    @Override
    public void createBy(GetDevMsgAbstractResponse response) {
        if (response.body != null) {
            msgs = new ArrayList<>();
            unreadCountList = new ArrayList<>();
            deviceIdList = new ArrayList<>();
            for (GetDevMsgAbstractResponse.Body body : response.body) {
                // Entries are appended in response order, and a body whose last_msg is null fails
                // inside msgInfo2PushMsg.
                msgs.add(msgInfo2PushMsg(body.last_msg));
                unreadCountList.add(body.unread_count);
                deviceIdList.add(body.device_id);
            }
        }
    }
}
