/*
 * Holds one device message from a merged message, with public fields that GetMergedDevMsgResult
 * fills, plus a selection flag. castToPushMsg copies the fields into a PushMsg. On the way it
 * turns msgId into a string and maps msgType and saveSite through PushMsgType and RecordStoreSite.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DynamicMessage {

    public int msgId;
    public String pushId;
    public String deviceId;
    public String reporterName;     //上报者名(又称用户名)
    public String reporterLikeName;
    public String reporterRemark;
    public int state;
    public int msgType;
    public String msgTitle;
    public String msgBody;
    public boolean hasAtt;
    public String attType;
    public String attPath;
    public boolean hasRecord;             // 是否有视频
    public long startTime;           //视频开始时间戳
    public long timeLen;             //视频长度
    public int saveSite;             //存储位置
    public String savePath;             //存储路径
    public long createTime;          //创建时间
    public long alarmTime;           //事件发生时间
    public int alarmLevel;
    public String alarmRawDeviceId;  //告警源设备ID
    public int chanNo;

    /**
     * Not filled from the response and not copied into PushMsg; it changes only through
     * setSelected.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * state is copied into the doorbell-action field. hasRecord, alarmLevel and isSelected are not
     * carried into the PushMsg.
     */
    public PushMsg castToPushMsg() {
        PushMsg pushMsg = new PushMsg();
        // The numeric ID becomes its decimal string, e.g. 42 becomes "42".
        pushMsg.setMsgId(String.valueOf(msgId));
        pushMsg.setPushId(pushId);
        pushMsg.setDeviceId(deviceId);

        pushMsg.setReporterAcc(reporterName);
        pushMsg.setReporterAccLikeName(reporterLikeName);
        pushMsg.setReporterAccRemark(reporterRemark);

        pushMsg.setDoorBellAction(state);
        pushMsg.setMsgType(PushMsgType.getMsgType(msgType));
        pushMsg.setMsgTitle(msgTitle);
        pushMsg.setMsgBody(msgBody);

        pushMsg.setHasAttachment(hasAtt);
        pushMsg.setAttType(attType);
        pushMsg.setAttPath(attPath);

        pushMsg.setRecordStartTime(startTime);
        pushMsg.setRecordTimeLen(timeLen);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(saveSite));
        pushMsg.setRecordPath(savePath);

        pushMsg.setCreateTime(createTime);
        pushMsg.setAlarmTime(alarmTime);
        pushMsg.setAlarmDeviceId(alarmRawDeviceId);

        pushMsg.setChannel(chanNo);

        return pushMsg;
    }
}
