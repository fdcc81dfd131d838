/*
 * Maps integer alarm levels 0 to 3 to enum constants by scanning the public enum fields through
 * reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum AlarmLevel {

    Close(0), Low(1), Medium(2), High(3);

    private final int intVal;

    AlarmLevel(int intVal) {
        this.intVal = intVal;
    }

    public static AlarmLevel getAlarmLevel(int intVal) {
        for (Field field : AlarmLevel.class.getFields()) {
            if (field != null
                    && field.isEnumConstant()
                    && field.getDeclaringClass() == AlarmLevel.class) {
                try {
                    // Enum constants are static fields, so get(null) reads them without needing an
                    // instance.
                    AlarmLevel alarmLevel = (AlarmLevel) field.get(null);
                    if (alarmLevel.getIntVal() == intVal) {
                        return alarmLevel;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // No constant matched, so the method recurses with 0, which finds Close on the next pass;
        // e.g. 7 yields Close, never null.
        return AlarmLevel.getAlarmLevel(0);
    }

    public int getIntVal() {
        return intVal;
    }
}
