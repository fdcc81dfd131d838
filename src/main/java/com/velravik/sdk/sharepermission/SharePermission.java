/*
 * Enumerates the share permission kinds, each bound to an integer code that the helpers compare
 * against DevSharePermission values, and maps a code back to its constant.
 */
package com.velravik.sdk.sharepermission;

import java.lang.reflect.Field;

public enum SharePermission {
    /**
     * 远程查看权限
     */
    LIVE_WATCH(10001),
    /**
     * 远程对讲权限
     */
    LIVE_TALK(10002),
    /**
     * 远程控制权限
     */
    LIVE_CONTROL(10003),
    /**
     * 报警推送权限
     */
    ALARM_PUSH(10004),
    /**
     * 设备设置权限
     */
    DEV_SETTINGS(10005),
    /**
     * 云录像回放权限
     */
    CLOUD_RECORD(10006),
    /**
     * SD卡录像回放权限
     */
    SD_CARD_RECORD(10007),
    /**
     * 车库控制权限
     */
    GARAGE_CONTROL(10008),
    /**
     * 在别人家访客呼叫设备
     */
    VISITOR_CALL(10009);

    public int value;

    SharePermission(int value) {
        this.value = value;
    }

    /**
     * 通过value返回枚举实例</br> 如果没有对应的value枚举（兼容），则返回LIVE_WATCH
     *
     * @param value 枚举value
     * @return 权限类型
     */
    public static SharePermission getSharePermission(int value) {
        // Reflects over the public fields and keeps only the enum constants of this type, reading
        // each one statically. For example, value 10006 returns CLOUD_RECORD.
        for (Field field : SharePermission.class.getFields()) {
            if (field != null && field.isEnumConstant() && field.getDeclaringClass() == SharePermission.class) {
                try {
                    SharePermission sharePermission = (SharePermission) field.get(null);
                    if (sharePermission.value == value) {
                        return sharePermission;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // An unknown code falls back to LIVE_WATCH by looking up LIVE_WATCH's own code. That code
        // matches on the recursive call, so the recursion ends after one step.
        return getSharePermission(LIVE_WATCH.value);
    }

    public int getValue() {
        return value;
    }
}
