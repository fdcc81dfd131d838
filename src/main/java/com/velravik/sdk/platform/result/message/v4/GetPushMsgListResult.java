/*
 * Converts a push message list response into PushMsg objects and drops the messages the viewer
 * should not receive. The first entry's device, fetched from DeviceCache, sets devOwner and
 * filterTime for the whole instance. For a device that DeviceHelper.isMyDevice rejects, messages
 * created before the alarm-push permission time are skipped; without that permission, every
 * message created before the current time plus 10 is skipped. Visitor-type messages are built and
 * then discarded, so only the rest reach getMsgs.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用报警消息
 */
public class GetPushMsgListResult extends PlatformApiResult<GetPushMsgListResponse> {
    /**
     * Null until createBy runs with a non-null body.
     */
    private List<PushMsg> pushMsgs;

    //2:分享设备报警; 1:自己的设备报警; 0:未定义
    private int devOwner = 0;
    //设备分享报警时间，排除过滤时间前的消息
    private long filterTime = 0;

    public GetPushMsgListResult(GetPushMsgListResponse response) {
        super(response);
    }

    public List<PushMsg> getMsgs() {
        return this.pushMsgs;
    }

    @Override
    public void createBy(GetPushMsgListResponse response) {
        List<GetPushMsgListResponse.Body> body = response.body;
        if (body != null) {
            // devOwner and filterTime are fields, so a second createBy on the same instance keeps
            // the first call's decision.
            pushMsgs = new ArrayList<>();
            for (GetPushMsgListResponse.Body msgItem : body) {
                //分享设备需要检验报警推送权限
                if(devOwner == 0) {
                    // Only the first item's device_id is looked up; later items reuse that owner
                    // decision even if they name another device.
                    Device device = DeviceCache.getInstance().getDevice(msgItem.device_id);
                    if (DeviceHelper.isMyDevice(device)) {
                        devOwner = 1;
                    } else {
                        devOwner = 2;
                        boolean fastSharePermission = DeviceSharePermissionHelper
                                .isGivenAlarmPushPermission(device);
                        if (fastSharePermission) {
                            filterTime = DeviceSharePermissionHelper
                                    .getAlarmPushPermissionTime(device);
                        } else {
                            // Without permission the cutoff is set just past now: with
                            // currentTimeMillis at 1,000,000, filterTime is 1,000,010, and any
                            // message whose create_time is below that is dropped.
                            filterTime = System.currentTimeMillis()+10;
                        }
                    }
                }
                // The comparison is strict, so a message whose create_time equals filterTime is
                // kept; messages from the user's own devices skip this check.
                if(devOwner == 2 && filterTime > msgItem.create_time) {
                    continue;
                }
                PushMsg pushMsg = new PushMsg();
                pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msgItem.alarm_level));
                pushMsg.setAlarmDeviceId(msgItem.alarm_raw_deviceid);
                pushMsg.setAlarmTime(msgItem.alarm_time);
                pushMsg.setAttPath(msgItem.att_path);
                pushMsg.setAttType(msgItem.att_type);
                pushMsg.setCreateTime(msgItem.create_time);
                pushMsg.setDeviceId(msgItem.device_id);
                pushMsg.setHasAttachment(msgItem.att_flag != 0);
                pushMsg.setHasRecord(msgItem.record_flag != 0);
                pushMsg.setMsgBody(msgItem.msg_body);
                pushMsg.setMsgTitle(msgItem.msg_title);
                pushMsg.setMsgId(String.valueOf(msgItem.msg_id));
                pushMsg.setDoorBellAction(msgItem.state);
                pushMsg.setMsgType(PushMsgType.getMsgType(msgItem.msg_type));
                pushMsg.setPushId(msgItem.push_id);
                // Any nonzero msg_status marks the message as read, and the same code also feeds
                // MsgStatus below.
                pushMsg.setRead(msgItem.msg_status != 0);
                pushMsg.setReporterAcc(msgItem.reporter_name);
                pushMsg.setReporterAccLikeName(msgItem.reporter_like_name);
                pushMsg.setReporterAccRemark(msgItem.reporter_remark);
                pushMsg.setRecordPath(msgItem.save_path);
                pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(msgItem.save_site));
                pushMsg.setRecordStartTime(msgItem.start_time);
                pushMsg.setRecordTimeLen(msgItem.time_len);
                pushMsg.setChannel(msgItem.chan_no);
                pushMsg.setMsgStatus(MsgStatus.getMsgStatus(msgItem.msg_status));
                // This check comes after all fields are set, so a visitor PushMsg is fully built
                // and then discarded.
                if (pushMsg.getMsgType() == PushMsgType.VISITOR) {
                    // 访客消息不保存
                    continue;
                }

                pushMsgs.add(pushMsg);
            }
        }
    }
}
