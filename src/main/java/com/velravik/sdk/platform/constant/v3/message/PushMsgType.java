package com.velravik.sdk.platform.constant.v3.message;

/**
 * 推送告警消息类型（alert_type）
 */
public enum PushMsgType {
    MOTION(1),
    SOUND(2),
    INFRARED(3),
    OTHER(4),
    VLOST(5),
    VMASK(6),
    DISKFULL(7),
    DISKERR(8),
    DISK_NO_FORMAT(9),
    LOW_BATTERY(10),
    VISITOR(11),
    DOOR_BELL_PUSH(12),
    HUMAM_INDUCTION(13),
    SMOKE_DETECTOR(14),
    GLASS_BROKEN(15),
    DOOR_MAGNETIC_OPEN(16),
    DOOR_MAGNETIC_CLOSE(17),
    GARAGE_DOOR_OPEN(18),
    GARAGE_DOOR_CLOSE(19),
    LOCK_STATE_CHANGE(20),
    SENSOR_BELL_PUSH(21),
    // Types named by the device message list; their numbers follow on from the ones above.
    PASSWD_INCORRECT(22), SOS(23), WATERLOGGING(24), DEV_OFFLINE(25), DEV_ONLINE(26), BATTERY_POWERED(27),
    SENSOR_DETECT(28), GARAGE_DOOR_TOGGLE(29), SYSTEM(30);

    private int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * null for an unknown type
     */
    public static PushMsgType getMsgType(int num) {
        for (PushMsgType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return null;
    }
}
