/*
 * Maps push messages to display categories, each holding a string resource id for its label.
 * getWarningMessageType compares the message type with PushMsgType constants in a fixed order and
 * returns the first match. For the doorbell it also checks the doorbell action, and any type it
 * does not match becomes UNKNOWN.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.mycam.cam.R;

public enum WarningMessageType {
    MOTION(R.string.warn_message_motion), //移动侦测
    SOUND(R.string.warn_message_sound), //声音告警
    INFRARED(R.string.warn_message_infrared), //红外告警
    OTHER(R.string.warn_message_other), //其他告警
    HUMAN_INDUCTION(R.string.warn_message_human_induction), //人体感应告警
    SMOKE(R.string.warn_message_smoke), //烟雾告警
    GARAGE_OPEN(R.string.warn_message_garage_open), //车库门打开
    MENCI_OPEN(R.string.warn_message_menci_open), //门磁打开告警
    MENCI_CLOSE(R.string.warn_message_menci_close), //门磁关闭
    GLASS_BOKEN(R.string.warn_message_glass_broken), //玻璃破碎告警
    VISITOR(R.string.warn_message_visitor), //有访客来访
    LOW_BATTERY(R.string.warn_message_low_battery), //低电量
    WRONG_PASSWORD(R.string.warn_message_wrong_password), //密码输入错误
    SOS(R.string.warn_message_sos), //紧急求助
    ONLINE(R.string.warn_message_online), // 在线
    OFFLINE(R.string.warn_message_offline), // 离线
    BATTERY_POWERED(R.string.warn_message_battery_powered),  //电量告警
    VIDEO_LOST(R.string.warn_message_video_lost), //视频丢失
    VIDEO_BLOCK(R.string.warn_message_video_block), //视频遮挡
    DISK_FULL(R.string.warn_message_disk_full), //存储磁盘满
    DISK_ERROR(R.string.warn_message_disk_error), //存储磁盘错误
    DISK_NOT_FORMATTED(R.string.warn_message_disk_not_formatted), //未格式化
    GARAGE_CLOSE(R.string.warn_message_garage_close), //车库门关闭
    DOORBELL_ANSWER(R.string.warn_message_answered), //门铃已接听
    DOORBELL_MISS(R.string.warn_message_missed_call), //未接听门铃
    SENSOR_BELL_PUSH(R.string.warn_message_sensorbell_press),
    /**
     * UNKNOWN reuses the OTHER label, so an unmatched type shows the same text as an explicit
     * OTHER alarm.
     */
    UNKNOWN(R.string.warn_message_other),

    ;

    /**
     * rInt is an Android string resource id; callers read it through getRInt and resolve it with
     * Resources.getString.
     */
    WarningMessageType(int rInt) {
        this.rInt = rInt;
    }

    /**
     * Expects a non-null msg and calls getMsgType again in each branch. A null type matches no ==
     * check and falls through to UNKNOWN. WRONG_PASSWORD, SOS, ONLINE, OFFLINE and BATTERY_POWERED
     * are never returned here, so PushMsgType values such as SOS or DEV_ONLINE map to UNKNOWN.
     */
    public static WarningMessageType getWarningMessageType(PushMsg msg) {
        if (msg.getMsgType() == PushMsgType.MOTION) { //移动侦测
            return MOTION;
        } else if (msg.getMsgType() == PushMsgType.SOUND) { //声音告警
            return SOUND;
        } else if (msg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN) { //车库门打开
            return GARAGE_OPEN;
        } else if (msg.getMsgType() == PushMsgType.GARAGE_DOOR_CLOSE) {//车库门关闭
            return GARAGE_CLOSE;
        } else if (msg.getMsgType() == PushMsgType.DOOR_BELL_PUSH) { //门铃按钮
            // Only an UNLOCK action counts as answered. Any other action, including null, maps to
            // DOORBELL_MISS.
            return msg.getDoorBellAction() == DoorbellAction.UNLOCK ? DOORBELL_ANSWER : DOORBELL_MISS ;
        } else if (msg.getMsgType() == PushMsgType.INFRARED) { //红外告警
            return INFRARED;
        } else if (msg.getMsgType() == PushMsgType.OTHER) { //其他告警
            return OTHER;
        } else if (msg.getMsgType() == PushMsgType.HUMAM_INDUCTION) { //人体感应告警
            return HUMAN_INDUCTION;
        } else if (msg.getMsgType() == PushMsgType.SMOKE_DETECTOR) { //烟雾告警
            return SMOKE;
        } else if (msg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN) { //车库门打开
            return GARAGE_OPEN;
        } else if (msg.getMsgType() == PushMsgType.DOOR_MAGNETIC_OPEN) { //门磁打开告警
            return MENCI_OPEN;
        } else if (msg.getMsgType() == PushMsgType.DOOR_MAGNETIC_CLOSE) { //门磁关闭
            return MENCI_CLOSE;
        } else if (msg.getMsgType() == PushMsgType.GLASS_BROKEN) { //玻璃破碎告警
            return GLASS_BOKEN;
        } else if (msg.getMsgType() == PushMsgType.VISITOR) { //有访客来访
            return VISITOR;
        } else if (msg.getMsgType() == PushMsgType.LOW_BATTERY) { //低电量
            return LOW_BATTERY;
        } else if (msg.getMsgType() == PushMsgType.VLOST) { //视频丢失
            return VIDEO_LOST;
        } else if (msg.getMsgType() == PushMsgType.VMASK) { //视频遮挡
            return VIDEO_BLOCK;
        } else if (msg.getMsgType() == PushMsgType.DISKFULL) { //存储磁盘满
            return DISK_FULL;
        } else if (msg.getMsgType() == PushMsgType.DISKERR) { //存储磁盘错误
            return DISK_ERROR;
        } else if (msg.getMsgType() == PushMsgType.DISK_NO_FORMAT) { //未格式化
            return DISK_NOT_FORMATTED;
        } else if (msg.getMsgType() == PushMsgType.SENSOR_BELL_PUSH) {
            return  SENSOR_BELL_PUSH;
        } else {
            return UNKNOWN;
        }

    }

    private int rInt;

    /**
     * Returns the label resource id given at construction.
     */
    public int getRInt() {
        return rInt;
    }
}
