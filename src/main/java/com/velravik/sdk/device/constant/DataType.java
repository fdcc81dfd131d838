/*
 * Kinds of stream payload numbered 0x01 to 0x05, looked up from their number by scanning the
 * enum's public fields.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataType {

    AUDIO_DATA(0x01),
    VIDEO_DATA(0x02),
    PIC_DATA(0x03),
    EXTEND_DATA(0x04),
    DANA_DATA(0x05);

    private final int intVal;

    DataType(int intVal) {
        this.intVal = intVal;
    }

    public static DataType getDataType(int intVal) {
        for (Field field : DataType.class.getFields()) {
            if (field.getDeclaringClass() == DataType.class && field.isEnumConstant()) {
                try {
                    DataType type = (DataType) field.get(null);
                    if (type.intVal() == intVal) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    // An access failure stops the scan at once and returns null without trying the
                    // remaining constants.
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Any number outside 1 to 5, including 0, yields null.
        return null;
    }

    public int intVal() {
        return intVal;
    }
}
