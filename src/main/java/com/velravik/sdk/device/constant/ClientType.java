/*
 * Client platform kinds numbered 1 to 11, with a reflective reverse lookup from number to
 * constant.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

/**
 * 客户端类型
 */
public enum ClientType {

    PHONE_ANDROID(1),
    PHONE_IOS(2),
    PHONE_WP(3),
    PAD_ANDROID(4),
    PAD_IOS(5),
    PAD_WP(6),
    PC_WINDOWS(7),
    PC_MAC(8),
    PC_LINUX(9),
    WEB(10),
    TV(11);

    private final int intVal;

    ClientType(int intVal) {
        this.intVal = intVal;
    }

    public static ClientType getClientType(int intVal) {
        for (Field field : ClientType.class.getFields()) {
            // Checking the declaring class and the enum-constant flag limits the test to the
            // constants, not other public fields.
            if (field.getDeclaringClass() == ClientType.class && field.isEnumConstant()) {
                try {
                    ClientType type = (ClientType) field.get(null);
                    if (type.intVal() == intVal) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Numbers outside 1 to 11, such as 0, give null, so callers must handle null.
        return null;
    }

    public int intVal() {
        return intVal;
    }
}
