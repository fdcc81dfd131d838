/*
 * Turns a per-device last-message summary response into three parallel lists: one PushMsg per
 * device, its unread count and its device id. createBy walks the response body and drops each
 * entry that needFilterLastMsg rejects, based on the cached Device and its share permission. It
 * converts the remaining entries with msgInfo2PushMsg. The three lists share one index, so
 * position i in each describes the same device. A null body leaves all three lists null.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgAbstractResult extends PlatformApiResult<GetDevMsgAbstractResponse> {

    /**
     * Index-aligned with unreadCountList and deviceIdList; all three are created together in
     * createBy and stay null when the response body is null.
     */
    private List<PushMsg> msgs;
    private List<Integer> unreadCountList;
    private List<String> deviceIdList;

    public GetDevMsgAbstractResult(GetDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * 最后一条消息的摘要列表，为空表示没有设备及消息 ,也可为空 即msgs.isEmpty() true ,
     * 所以建议使用前判断是否为空
     **/
    public List<PushMsg> getPushMsgAbstractList() {
        return msgs;
    }

    /**
     * 消息未读列表 ,也可为空 即unReadCount.isEmpty() true, 所以建议使用前判断是否为空
     **/
    public List<Integer> getUnreadCountList() {
        return unreadCountList;
    }

    /**
     * 消息所属的设备ID列表 ,也可为空 即deviceIdList.isEmpty() true , 所以建议使用前判断是否为空
     **/
    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    /**
     * Copies one MsgInfo into a new PushMsg field by field. msg_id becomes a String, any non-zero
     * att_flag or record_flag becomes true, and msg_type, save_site and alarm_level are mapped
     * through their lookup helpers.
     */
    private PushMsg msgInfo2PushMsg(GetDevMsgAbstractResponse.MsgInfo msgInfo) {
        PushMsg pushMsg = new PushMsg();
        pushMsg.setMsgId(String.valueOf(msgInfo.msg_id)); // 消息Id
        pushMsg.setPushId(msgInfo.push_id);  // 非窗口消息id
        pushMsg.setDeviceId(msgInfo.device_id);   // 消息发生在哪个设备下
        pushMsg.setReporterAcc(msgInfo.reporter_name);   // 上报消息的账号名
        pushMsg.setReporterAccLikeName(msgInfo.reporter_like_name);  // 上报消息的账号昵称
        pushMsg.setReporterAccRemark(msgInfo.reporter_remark); // 上报消息账号的备注
        pushMsg.setDoorBellAction(msgInfo.state);// 门铃事件状态
        pushMsg.setMsgType(PushMsgType.getMsgType(msgInfo.msg_type)); // 消息类型
        pushMsg.setMsgTitle(msgInfo.msg_title); // 消息标题
        pushMsg.setMsgBody(msgInfo.msg_body); // 消息描述
        pushMsg.setHasAttachment(msgInfo.att_flag != 0);// 是否有附件 1 –是 0 –否.
        pushMsg.setAttType(msgInfo.att_type); // 附件类型 如果是窗口录像消息 则att_type表示可能的录制结果（1表示正常结束录制，0表示未能完成录制）
        pushMsg.setAttPath(msgInfo.att_path); // 附件为某张图片md5值 , 也可能为null ,需要判断 为空
        pushMsg.setHasRecord(msgInfo.record_flag != 0); // 是否有录像 1 –是 0 –否.
        pushMsg.setRecordStartTime(msgInfo.start_time); // 录像开始时间
        pushMsg.setRecordTimeLen(msgInfo.time_len); // 录像时长
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(msgInfo.save_site)); // 录像存储位置
        pushMsg.setRecordPath(msgInfo.save_path); // 录像路径
        pushMsg.setCreateTime(msgInfo.create_time); // 消息创建时间
        pushMsg.setAlarmTime(msgInfo.alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msgInfo.alarm_level));
        pushMsg.setAlarmDeviceId(msgInfo.alarm_raw_deviceid); // 原始设备id

        return pushMsg;
    }

    /**
     * Returns true when the entry should be hidden. Only devices that DeviceHelper.isMyDevice
     * rejects are ever filtered. Without alarm push permission they are always dropped; with it,
     * they are dropped when the permission time is greater than last_msg.create_time. Example: a
     * permission time of 2000 with create_time 1500 gives 2000 > 1500, so the entry is hidden,
     * while create_time 2500 keeps it.
     */
    private boolean needFilterLastMsg(GetDevMsgAbstractResponse.Body lastMsgBodyList) {
        if (lastMsgBodyList != null){
            String deviceId = lastMsgBodyList.device_id;
            // The device comes from the shared DeviceCache, so the result depends on what the
            // cache holds at the moment the response is parsed.
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (!DeviceHelper.isMyDevice(device)) {
                if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {
                    long permissionTime = DeviceSharePermissionHelper.getAlarmPushPermissionTime(device);
                    // 如果给予过最近一次告警推送的权限， 那看拿到最后一次告警推送时间是否在过期时间之前
                    return permissionTime > lastMsgBodyList.last_msg.create_time;
                } else {
                    // 没有告警推送权限
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void createBy(GetDevMsgAbstractResponse response) {
        if (null != response.body) {
            // New lists are made on each call, so running createBy again replaces earlier results
            // instead of appending to them.
            msgs = new ArrayList<>();
            unreadCountList = new ArrayList<>();
            deviceIdList = new ArrayList<>();
            for (GetDevMsgAbstractResponse.Body lastMsgBodyList : response.body) {
                // 滤掉不用显示的告警消息
                if (needFilterLastMsg(lastMsgBodyList)) continue;
                // All three adds happen together after the filter check, so the lists always grow
                // to the same length in the same order.
                msgs.add(msgInfo2PushMsg(lastMsgBodyList.last_msg));
                unreadCountList.add(lastMsgBodyList.unread_count);
                deviceIdList.add(lastMsgBodyList.device_id);
            }
        }
    }
}
