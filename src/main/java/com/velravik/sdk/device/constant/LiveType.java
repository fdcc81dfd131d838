/*
 * Two live streaming modes numbered 0 and 1, with a reflective reverse lookup from number to
 * constant.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum LiveType {
    NORMAL(0), //普通直播
    MSLIVE(1);// 加入P2P通道的直播
    /**
     * Public final field; intVal returns the same number.
     */
    public final int live_type;

    LiveType(int type) {
        this.live_type = type;
    }

    public static LiveType getLiveType(int live_type) {
        for (Field field : LiveType.class.getFields()) {
            if (field.getDeclaringClass() == LiveType.class && field.isEnumConstant()) {
                try {
                    LiveType type = (LiveType) field.get(null);
                    if (type.intVal() == live_type) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Any number other than 0 or 1 gives null, as does an access failure while reading a
        // constant.
        return null;
    }

    public int intVal() {
        return live_type;
    }
}
