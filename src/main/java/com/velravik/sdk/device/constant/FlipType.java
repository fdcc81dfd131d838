/*
 * Image orientation modes numbered 0 to 3, with a reflective lookup from number to constant.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum FlipType {

    UPRIGHT(0x00),
    HORIZONTAL(0x01),//水平
    VERTICAL(0x02),//垂直
    TURN180(0x03); //180

    /**
     * Public and final, so num can be read directly and always equals what intVal returns.
     */
    public final int num;

    FlipType(int num) {
        this.num = num;
    }

    public static FlipType getFlipType(int intVal) {
        for (Field field : FlipType.class.getFields()) {
            if (field.getDeclaringClass() == FlipType.class && field.isEnumConstant()) {
                try {
                    FlipType type = (FlipType) field.get(null);
                    if (type.intVal() == intVal) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Numbers above 3 or below 0 give null, as does an access failure on a constant.
        return null;
    }

    public int intVal() {
        return num;
    }
}
